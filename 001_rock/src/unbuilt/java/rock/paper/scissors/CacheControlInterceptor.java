package rock.paper.scissors;

import java.util.concurrent.TimeUnit;

public final class CacheControlInterceptor implements Interceptor {
    // 1 forces a one-year Cache-Control header; any other value passes the response through unchanged.
    public final int classId;

    public CacheControlInterceptor(int classId) {
        this.classId = classId;
    }

    @Override
    public final Response intercept(Chain chain) {
        int id = this.classId;
        Request request = chain.request;
        switch(id) {
            case 1:
                ResponseBuilder builder = chain.proceed(request).newBuilder();
                builder.headers.removeAll("Pragma");
                builder.headers.removeAll("Cache-Control");
                TimeUnit unit = TimeUnit.DAYS;
                Checks.checkNotNull(unit, "timeUnit");
                // 365 days is 31,536,000 seconds, far below Integer.MAX_VALUE, so the clamp below
                // keeps that value; it matters only for a larger unit or count.
                long seconds = unit.toSeconds(365L);
                int maxAgeSeconds;
                if (seconds > 2147483647L) {
                    maxAgeSeconds = Integer.MAX_VALUE;
                } else {
                    maxAgeSeconds = (int)seconds;
                }

                // The header text comes from CacheControl's toString, with maxAgeSeconds as the
                // only age given and the other age arguments set to -1.
                String cacheControl = (new CacheControl(false, false, maxAgeSeconds, -1, false, false, false, -1, -1, false, false, false, null)).toString();
                HeadersBuilder headers = builder.headers;
                headers.getClass();
                // The name and value are checked before insertion, and the
                // removeAll-then-addLenient pair leaves exactly one Cache-Control entry.
                Encoder.checkName("Cache-Control");
                Encoder.checkValue(cacheControl, "Cache-Control");
                headers.removeAll("Cache-Control");
                headers.addLenient("Cache-Control", cacheControl);
                return builder.build();
            default:
                Response response = chain.proceed(request);
                ComponentHolder config = Config.primaryConfig;
                return response;
        }
    }
}
