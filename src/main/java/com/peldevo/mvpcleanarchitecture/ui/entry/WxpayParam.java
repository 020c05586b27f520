package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * The parameters of a WeChat payment.
 */
public class WxpayParam {
}
