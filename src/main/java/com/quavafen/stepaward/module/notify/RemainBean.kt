package com.quavafen.stepaward.module.notify

/** The server's answer to the step notification's "remain" request: what is left to withdraw. */
class RemainBean {
    var remain: String = ""
}
