package com.tbruyelle.rxpermissions2;

public class oooo0O0O {
    static final String o0oOooOO = "";
    static final Object oooo0O0O = new Object();
}
