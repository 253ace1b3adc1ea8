/*
 * Lists the action codes an Action can carry; byCode matches the string exactly, case included,
 * and returns null for anything unlisted.
 */
package com.syremex.hersheypark.models

enum class ActionCode(val code: String) {
    Webview("webview"),
    Browser("browser"),
    Map("map"),
    List("list"),
    Details("details"),
    Faqs("faqs"),
    Message("message"),
    HpgoHome("hpgoHome"),
    HpgoLoyalty("hpgoLoyalty"),
    HpgoRewards("hpgoRewards");

    companion object {
        fun byCode(code: String): ActionCode? {
            return values().firstOrNull { it.code == code }
        }
    }
}
