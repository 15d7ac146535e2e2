package rock.paper.scissors;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/**
 * Static helpers that pass through to CompletableFuture, Html and LocaleList calls, plus three
 * methods that each build a fixed HTML notice into a Spanned with highlighted parts.
 */
public abstract class FutureHelper {

    /**
     * The boolean that completeExceptionally returns is dropped, so callers cannot tell whether
     * this call or an earlier one completed the future.
     */
    public static void completeExceptionally(CompletableFuture completableFuture, Throwable throwable) {
        completableFuture.completeExceptionally(throwable);
    }

    /**
     * The text has two spans wrapped in font tags with color #1383EB; flags 63 go to the
     * two-argument fromHtml overload, which needs API level 24.
     */
    public static Spanned minorAccountWarning() {
        return Html.fromHtml("\u4f60\u5f53\u524d\u4e3a<font color=\"#1383EB\">\u672a\u6210\u5e74\u8d26\u53f7</font>\uff0c\u5df2\u88ab\u7eb3\u5165\u9632\u6c89\u8ff7\u7cfb\u7edf\u3002\u6839\u636e\u56fd\u5bb6\u76f8\u5173\u89c4\u5b9a\uff0c\u7f51\u7edc\u6e38\u620f\u4ec5\u53ef\u5728\u5468\u4e94\u3001\u5468\u516d\u3001\u5468\u65e5\u548c\u6cd5\u5b9a\u8282\u5047\u65e5\u6bcf\u65e520\u65f6\u81f321\u65f6\u5411\u672a\u6210\u5e74\u4eba\u63d0\u4f9b60\u5206\u949f\u7f51\u7edc\u6e38\u620f\u670d\u52a1\u3002\u5f53\u524d\u65f6\u95f4\u6bb5<font color=\"#1383EB\">\u65e0\u6cd5\u6e38\u73a9</font>\uff0c\u8bf7\u5408\u7406\u5b89\u6392\u65f6\u95f4",
                63);
    }

    public static void completeFuture(CompletableFuture completableFuture, Object obj) {
        completableFuture.complete(obj);
    }

    /**
     * Same text as minorAccountWarning except for the second highlighted span.
     */
    public static Spanned allowedPlayNotice() {
        return Html.fromHtml("\u4f60\u5f53\u524d\u4e3a<font color=\"#1383EB\">\u672a\u6210\u5e74\u8d26\u53f7</font>\uff0c\u5df2\u88ab\u7eb3\u5165\u9632\u6c89\u8ff7\u7cfb\u7edf\u3002\u6839\u636e\u56fd\u5bb6\u76f8\u5173\u89c4\u5b9a\uff0c\u7f51\u7edc\u6e38\u620f\u4ec5\u53ef\u5728\u5468\u4e94\u3001\u5468\u516d\u3001\u5468\u65e5\u548c\u6cd5\u5b9a\u8282\u5047\u65e5\u6bcf\u65e520\u65f6\u81f321\u65f6\u5411\u672a\u6210\u5e74\u4eba\u63d0\u4f9b60\u5206\u949f\u7f51\u7edc\u6e38\u620f\u670d\u52a1\u3002\u5f53\u524d\u65f6\u95f4\u6bb5<font color=\"#1383EB\">\u53ef\u8fdb\u884c\u6e38\u73a9</font>\uff0c\u8bf7\u5408\u7406\u5b89\u6392\u65f6\u95f4",
                63);
    }

    /**
     * Widened to Throwable only to match the completeExceptionally parameter; as with the other
     * completion helpers, a future that is already done keeps its first result.
     */
    public static void failFuture(CompletableFuture completableFuture, NestingDepthException nestingDepthException) {
        Throwable exception = nestingDepthException;
        completableFuture.completeExceptionally(exception);
    }

    /**
     * Has one highlighted span and uses the same color and flags as the other two notices.
     */
    public static Spanned realNameAuditNotice() {
        return Html.fromHtml("\u5f53\u524d\u60a8\u7684\u5b9e\u540d\u4fe1\u606f\u5ba1\u6838\u5904\u4e8e<font color=\"#1383EB\">\u201c\u8ba4\u8bc1\u4e2d\u201c</font>\uff0c\u6839\u636e\u76f8\u5173\u653f\u7b56\u8981\u6c42\uff0c\u9700\u901a\u8fc7\u8ba4\u8bc1\u624d\u53ef\u8fdb\u5165\u6e38\u620f",
                63);
    }

    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    /**
     * The LocaleList is the receiver, so its own equals decides the answer and obj may be of any
     * type.
     */
    public static boolean localeEquals(Object obj, LocaleList localeList) {
        return localeList.equals(obj);
    }
}
