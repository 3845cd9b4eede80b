/*
 * The two account calls: begin signing in, and sign out.
 */
package org.cocos2dx.javascript;

public interface AccountInterface {
    void signIn();

    void signOut();
}
