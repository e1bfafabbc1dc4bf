package com.google.ads;

/** Stand-in for an AdMob ad request: it carries nothing and is sent nowhere. */
public class AdRequest {
}
