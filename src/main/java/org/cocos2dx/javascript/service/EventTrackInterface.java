/*
 * Event-tracking calls: set the user id, and send a named event with category and label,
 * optionally with a value and a params string.
 */
package org.cocos2dx.javascript.service;

public interface EventTrackInterface {
    void setUserId(String a_id);

    void trackEvent(String a_name, String a_category, String a_label);

    void trackEvent1(String a_name, String a_category, String a_label, Integer a_value);

    void trackEvent2(String a_name, String a_category, String a_label, Integer a_value, String a_params);
}
