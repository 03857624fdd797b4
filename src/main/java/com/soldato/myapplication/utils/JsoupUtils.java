/*
 * Parses an HTML string with Jsoup and builds one map of song fields per selected element. It
 * checks each element for noDownload-class children and a div.box link. It then reads the link's
 * onclick values and the aName block's title into a map, which is added to the result list.
 */
package com.soldato.myapplication.utils;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 爬取 网页数据工具类
 */

public class JsoupUtils {

    /**
     * 网页数据查询
     */
    public static List<Map<String, String>> search(String html) {
        List<Map<String, String>> lists = new ArrayList<>();
        Map<String, String> data = new HashMap<>();
        // When StringUtils.isEmpty accepts the input, the result is null rather than an empty
        // list.
        if (StringUtils.isEmpty(html)) {
            return null;
        }
        // 获取 HTML 字符串并转为 DOC文档对象
        Document document = Jsoup.parse(html);
        // 获取全部歌曲列表
        Elements elements = document.getElementsByTag("");
        for (Element element : elements) {
            List<Element> list1;
            // 忽略下架的 歌曲资源
            if (ObjectUtils.isNotNull(element.getElementsByClass("noDownload"))) {
                continue;
            }
            list1 = element.select("div.box a");
            if (!ObjectUtils.isNotNull(list1)) {
                continue;
            }
            // 遍历获取到的数据
            data = new HashMap<>();
            Element a = list1.get(0);
            String actor = a.attr("onclick");
            try {
                // Spaces are removed and the text is split on single quotes, so odd indices hold
                // the quoted values. For example, play('7','Singer','Song') splits into play(, 7,
                // comma, Singer, comma, Song and ), leaving 7, Singer and Song at indices 1, 3 and
                // 5.
                String[] str = actor.replace(" ", "").split("'");
                data.put("", str[1]);
                data.put("actorname", str[3]);      // 歌手
                data.put("musicname", str[5]);      // 歌曲名
                List<Element> list2 = element.getElementsByClass("aName").get(0).getElementsByTag("");
                if (ObjectUtils.isNotNull(list2)) {
                    data.put("album", list2.get(0).attr("title"));      // 专辑
                }
            } catch (Exception e) {
                // Too few pieces, or no aName element, throws an exception that lands here; fields
                // put before the failure stay in the map.
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            if (ObjectUtils.isNotNull(data)) {
                lists.add(data);
            }
        }
        return lists;
    }
}
