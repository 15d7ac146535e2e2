package rock.paper.scissors;

/**
 * 请求拦截器接口。
 */
public interface RequestInterceptor {

    /**
     * 处理请求并返回结果。
     *
     * @param request 请求对象
     * @return 处理结果
     */
    Response intercept(Request request);
}
