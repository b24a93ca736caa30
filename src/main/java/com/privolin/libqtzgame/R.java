package com.privolin.libqtzgame;

public final class R {
    private R() {}
}
