package g.a

abstract class l0 : x() {
    /** Reference counter */
    @JvmField
    var h: Long = 0

    @JvmField
    var i: Boolean = false

    /**
     * True once at least one discrete reference is held, since each adds 1 shl 32 (4294967296).
     */
    fun b0(): Boolean = h >= V(true)

    fun Y(discrete: Boolean) {
        h += V(discrete)
        // Once any non-discrete reference was taken, dropping to zero or below shuts down.
        if (!discrete) i = true
    }

    fun O(discrete: Boolean) {
        h -= V(discrete)
        if (h > 0) return
        if (i) shutdown()
    }

    open fun shutdown() {}

    /** Reference increment */
    fun V(discrete: Boolean): Long = (if (discrete) (1L shl 32) else 1L)

    @JvmField
    var j: g.a.a.b<g0<*>>? = null

    fun W(task: g0<*>) {
        val queue = j ?: g.a.a.b<g0<*>>().also { j = it }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps only if the array size is a power of two, e.g. size 16, tail 15 gives 0.
        queue.c = (tail + 1) and (elements.size - 1)
        val head = queue.b
        // The ring buffer is full: double its size and move the elements to the front
        if (queue.c == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // Moves head..end to the front and 0..head after it, so the new head is 0 and the tail
            // is the old size.
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(grown, current.size - currentHead, endIndex = currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun d0(): Boolean {
        val queue = j ?: return false
        val head = queue.b
        var task: g0<*>? = null
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as g0<*>
        }
        // False when the queue is absent or empty.
        if (task == null) return false
        task.run()
        return true
    }
}
