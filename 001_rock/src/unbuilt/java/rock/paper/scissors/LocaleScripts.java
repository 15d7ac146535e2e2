package rock.paper.scissors;

import java.util.Locale;

/**
 * 地区脚本辅助工具类。
 *
 * <p>该类提供了获取地区脚本的方法。
 * 地区脚本是指书写系统（如拉丁文、西里尔文等）。</p>
 */
public abstract class LocaleScripts {

    /**
     * 获取地区的脚本。
     *
     * <p>返回给定地区的书写脚本。</p>
     *
     * @param locale 地区对象
     * @return 脚本代码字符串
     */
    public static String scriptOf(Locale locale) {
        // Locale.getScript returns an empty string, not null, when no script is set.
        return locale.getScript();
    }
}
