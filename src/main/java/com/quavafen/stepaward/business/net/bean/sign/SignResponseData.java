package com.quavafen.stepaward.business.net.bean.sign;

/**
 * The sign request's answer (parsed by fastjson); the sign page reads none of its fields.
 */
public class SignResponseData {
}
