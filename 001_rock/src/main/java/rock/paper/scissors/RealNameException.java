package rock.paper.scissors;

public final class RealNameException extends Throwable {

    public final int code;

    public RealNameException(int code) {
        // Code 2 selects the second message, and every other code, including 0, gets the first.
        super(code != 2 ? "实名认证信息校验失败" : "当前处于VA环境下，将使用VA的实名认证功能");
        this.code = code;
        // the super constructor saw code as 0 and skipped the trace, so take it now
        if (code != 0) {
            fillInStackTrace();
        }
    }

    private synchronized void skipStackTrace() {}

    @Override
    public final synchronized Throwable fillInStackTrace() {
        // A code-0 exception never records a stack trace, which avoids the cost of capturing one.
        switch (code) {
            case 0:
                skipStackTrace();
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
