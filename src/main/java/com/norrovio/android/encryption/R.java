package com.norrovio.android.encryption;

public final class R {
    private R() {}
}
