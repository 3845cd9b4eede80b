package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for a Play purchase, made by the billing stand-in's client: a() its JSON, c() its state
 * (1, purchased), e() its signature. There is no Play key here: the signature is the JSON's
 * SHA-256 in Base64.
 */
public class Purchase {
    final String type;
    final String purchaseToken;
    private final String json;

    Purchase(SkuDetails details, String extra) {
        this.type = details.type;
        this.purchaseToken = UUID.randomUUID().toString();
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("productId", details.productId);
        fields.put("purchaseToken", purchaseToken);
        fields.put("purchaseTime", System.currentTimeMillis());
        fields.put("obfuscatedAccountId", extra);
        this.json = new JSONObject(fields).toString();
    }

    public String a() {
        return json;
    }

    /**
     * Always 1 (purchased) here; a real purchase can also be pending.
     */
    public int c() {
        return 1;
    }

    public String e() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
