/*
 * Stand-in for the CC live SDK's room template (vendor SDK, served by no registry); the app reads
 * nothing from it.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
