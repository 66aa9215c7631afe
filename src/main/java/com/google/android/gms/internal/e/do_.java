/*
 * The constructor registers "require" (holding d) and "runtime.counter" (starting at 0.0) through
 * c.c, and a pe factory under "internal.platform" through d.a.
 */
package com.google.android.gms.internal.e;

public final class do_ {
    /**
     * Must stay declared before c, because c's initializer passes a and fields are initialized in
     * declaration order.
     */
    final y a = new y();
    final eo c = new eo(null, a);
    final eo b = c.a();
    final hl d = new hl();

    public do_(){
        c.c("require", new pc(d));
        d.a("internal.platform", pe::new);
        c.c("runtime.counter", new i(Double.valueOf(0.0D)));
    }

    /**
     * Each statement's gn.a result replaces the previous one, fo.a(c) runs after each, and r or p
     * results go through a.a(env, ...); the last value is returned, or q.f when there are no
     * statements.
     */
    public final q a(eo env, fh... statements) {
        q result = q.f;
        for(int index = 0; index < statements.length; ++index) {
            fh statement = statements[index];
            result = gn.a(statement);
            fo.a(this.c);
            if (result instanceof r || result instanceof p) {
                result = this.a.a(env, result);
            }
        }

        return result;
    }
}
