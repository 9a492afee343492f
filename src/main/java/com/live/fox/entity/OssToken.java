/*
 * Carries the key, secret, session token, endpoint and bucket that an upload request needs. All of
 * them are read only.
 */
package com.live.fox.entity;

/**
 * Temporary credentials for uploading to Aliyun OSS.
 */
public class OssToken {
    private String key;
    private String secret;
    private String token;
    private String endpoint;
    private String bucketName;

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    @Override
    public String toString() {
        // Prints only the bucket and endpoint, so logging the object leaves out the key, secret
        // and token.
        return "OssToken{bucketName='" + bucketName + "', endpoint='" + endpoint + "'}";
    }
}
