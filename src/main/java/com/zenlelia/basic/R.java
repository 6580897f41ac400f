package com.zenlelia.basic;

public final class R {
    private R() {}
}
