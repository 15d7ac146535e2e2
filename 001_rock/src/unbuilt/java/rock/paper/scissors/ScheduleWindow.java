/*
 * Parses a JSON schedule rule into a window holding start and end time strings and an optional
 * cycle of day numbers and weekday entries. fromJson is the only entry point and builds new lists
 * on every call, so separate results share no state. Missing time keys become empty strings, and a
 * missing "cycle" object leaves the cycle null.
 */
package rock.paper.scissors;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调度窗口规则，包含时间范围和周期规则。
 *
 * <p>JSON 中读取 "time_start"、"time_end" 和可选的 "cycle" 对象；
 * "cycle" 中包含 "day" 数组和 "weekday" 对象数组，每个 weekday 对象
 * 包含 "type"、"start" 和 "exclude"。</p>
 */
public final class ScheduleWindow {
    /**
     * 结束时间。
     *
     * <p>缺省为空字符串。</p>
     */
    public String endTime;

    /**
     * 开始时间。
     *
     * <p>缺省为空字符串。</p>
     */
    public String startTime;

    /**
     * 周期规则。
     *
     * <p>JSON 中没有 "cycle" 对象时为 null。</p>
     */
    public Cycle cycle;

    /**
     * 从 JSON 对象构造窗口对象。
     *
     * @param json JSON 对象
     * @return 解析后的窗口对象
     */
    public static ScheduleWindow fromJson(JSONObject json) {
        ScheduleWindow window = new ScheduleWindow();
        // A missing key yields the empty-string fallback rather than null, so both time fields are
        // non-null after parsing.
        window.startTime = json.optString("time_start", "");
        window.endTime = json.optString("time_end", "");

        JSONObject cycleJson = json.optJSONObject("cycle");
        if (cycleJson != null) {
            Cycle cycle = new Cycle(8, null);

            // 解析 day 数组
            ArrayList<Long> dayList = new ArrayList<Long>();
            JSONArray daysArray = cycleJson.optJSONArray("day");
            // A null or empty array leaves the list empty, so days is non-null whenever a cycle
            // exists; optLong turns a non-numeric entry into 0, so [3, "x"] becomes [3, 0].
            if (daysArray != null && daysArray.length() != 0L) {
                for (int i = 0; i < daysArray.length(); i++) {
                    dayList.add(Long.valueOf(daysArray.optLong(i)));
                }
            }
            cycle.days = dayList;

            // 解析 weekday 数组，仅在数组非空时赋值
            ArrayList<Weekday> weekdayList = new ArrayList<Weekday>();
            JSONArray weekdaysArray = cycleJson.optJSONArray("weekday");
            // Unlike days, weekdays is assigned only when this array has entries; otherwise it
            // keeps whatever the Cycle constructor set.
            if (weekdaysArray != null && weekdaysArray.length() != 0L) {
                for (int i = 0; i < weekdaysArray.length(); i++) {
                    JSONObject weekdayJson = weekdaysArray.optJSONObject(i);
                    Weekday weekday = new Weekday();
                    weekday.type = weekdayJson.optString("type", "");
                    // "start" 被读取但未使用
                    weekdayJson.optLong("start");

                    // 解析 exclude 数组
                    ArrayList<Long> excludeList = new ArrayList<Long>();
                    JSONArray excludesArray = weekdayJson.optJSONArray("exclude");
                    if (excludesArray != null && excludesArray.length() != 0L) {
                        for (int j = 0; j < excludesArray.length(); j++) {
                            excludeList.add(Long.valueOf(excludesArray.optLong(j)));
                        }
                    }
                    // Each weekday gets its own exclude list, empty when the key is absent or the
                    // array is empty.
                    weekday.exclude = excludeList;

                    weekdayList.add(weekday);
                }
                cycle.weekdays = weekdayList;
            }

            window.cycle = cycle;
        }

        return window;
    }
}
