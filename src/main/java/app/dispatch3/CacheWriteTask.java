/*
 * Task that runs a call and turns a thrown failure into a response with code 2. It stores the
 * response in the cache's results only if the cache still lists the call as active, and returns -1
 * whether or not the response was stored.
 */
package app.dispatch3;

import app.tasks.RecordInfo;

public final class CacheWriteTask extends RecordInfo {
    public final Call call;
    public final CacheStore cache;

    public CacheWriteTask(String str, Call call, CacheStore cacheStore) {
        super(str, true);
        this.call = call;
        this.cache = cacheStore;
    }

    @Override // app.tasks.RecordInfo
    public final long execute() {
        try {
            Call call = this.call;
            CallResponse response;
            try {
                response = call.getResponse();
            } catch (Throwable th) {
                response = new CallResponse(call, th, 2);
            }
            CacheStore cacheStore = this.cache;
            // A call no longer in activeCalls has its response dropped.
            if (cacheStore.activeCalls.contains(call)) {
                cacheStore.results.put(response);
                return -1L;
            }
            return -1L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so no throws
        // clause is needed and no ClassCastException arises.
        throw (T) thrown;
    }
}
