package com.meizu.cloud.pushsdk.platform.message;

/**
 * Stand-in for the Meizu push SDK's SubTagsStatus (the app does not read it).
 */
public class SubTagsStatus {
}
