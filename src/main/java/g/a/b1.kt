package g.a

public abstract class b1<out J : y0>(
    @JvmField val j: J
) : u(), i0, t0 {
    override fun a(): Boolean = true

    override fun g() {
        val support = j as c1
        while (true) {
            val state = support.K()
            if (state !is b1<*>) {
                // The state is no longer a b1. v() runs only if it is a t0 whose h() is non-null.
                if (state is t0 && state.h() != null) v()
                return
            }
            // Swaps the state to d1.g only while it still holds this node. A failed
            // compare-and-set rereads the state.
            if (state !== this || c1.g_3.compareAndSet(support, state, d1.g)) return
        }
    }

    override fun h(): g1? = null

    override fun toString(): String =
        "${this::class.java.simpleName}@${e.a.a.a.v0.m.k1.c.N(this)}[job@${e.a.a.a.v0.m.k1.c.N(j)}]"
}
