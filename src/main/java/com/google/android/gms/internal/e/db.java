/*
 * Builder for df with no setters of its own, started from df.zza.
 */
package com.google.android.gms.internal.e;

public final class db extends if_<df, db> implements jo {
    private db() {
        super(df.zza);
    }

    db(byte b) {
        this();
    }
}
