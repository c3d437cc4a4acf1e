/*
 * Plain data holder pairing an account string with a name string.
 */
package com.obbero.live.adapter;

public class Leaguer {
    public String account;
    public String name;
}
