/*
 * Turns content JSON (an array of element objects with tag, attributes and contents) into Part and
 * TagContent lists for display, and separately collects image URLs. parseContentJson walks the top
 * level: an img element becomes one image Part, and any other element with contents becomes a Part
 * whose children come from parse. parse recurses into nested contents, joining tags with hyphens,
 * and turns text leaves into items through textContent, which strips HTML. Attribute JSON goes
 * through getAttribute. getImageUrls follows the same img rules but keeps only URLs. Parse errors
 * are caught, and whatever was gathered before the error is returned.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.dorrorix.pieceful_android.lib.entity.primitive.Attribute;
import com.dorrorix.pieceful_android.lib.entity.primitive.Part;
import com.dorrorix.pieceful_android.lib.entity.primitive.TagContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 判断一个Json是否无效
     */
    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    /**
     * Blank input counts as invalid. Otherwise the text is valid when Gson's JsonParser parses it
     * without throwing a JsonParseException.
     */
    public static boolean isGoodJson(String json) {
        if (StringUtils.isBlank(json)) {
            return false;
        }
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * 解析内容Json，图片和带contents的标签分别生成Part
     *
     * {"tag":"img","attributes":{"src":"http:\/\/images.example\/share\/2017\/05\/test\/1493979752_1524.jpg"}}
     */
    public static List<Part> parseContentJson(String intraduction){
        // The result follows the order of the input array and is never null; null or empty input
        // gives an empty list.
        List<Part> partList = new ArrayList<>();
        if (!TextUtils.isEmpty(intraduction)) {
            try {
                JSONArray jsonArray = new JSONArray(intraduction);
                for (int i = 0;i<jsonArray.length();i++){
                    // Every item must be an object with a tag. A non-object item or a missing tag
                    // throws, and the outer catch then ends the loop, keeping the parts built so
                    // far.
                    JSONObject object = jsonArray.getJSONObject(i);
                    List<TagContent> tagContents = new ArrayList<>();
                    // 内容为纯图片
                    String tag = object.getString("tag");
                    // There are three shapes: img with attributes, img with a top-level src, and
                    // any other element with contents. Items matching none of them are skipped
                    // without a Part.
                    if (TextUtils.equals(tag,"img") && object.has("attributes")) {
                        try {
                            // attributes is normally an object holding src. If it is not an
                            // object, getJSONObject throws and the catch reads it as an array of
                            // objects with value entries instead.
                            JSONObject attributes = object.getJSONObject("attributes");
                            if (attributes.has("src")) {
                                String url = attributes.getString("src");
                                if (!TextUtils.isEmpty(url)) {
                                    Part part = new Part();
                                    part.setTag(tag);
                                    part.setImgUrl(url);
                                    partList.add(part);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If attributes is neither an object nor an array, this throws out to
                            // the outer catch and the rest of the top-level array is not
                            // processed.
                            JSONArray arrtibutes = object.getJSONArray("attributes");
                                // Each array entry with a non-empty value becomes its own image
                                // Part, e.g. [{"value":"a.jpg"},{"value":"b.jpg"}] gives two
                                // Parts, both tagged img.
                                for (int k = 0;k<arrtibutes.length();k++){
                                    JSONObject keyValue = arrtibutes.getJSONObject(k);
                                    if (keyValue.has("value")) {
                                        String url = keyValue.getString("value");
                                        if (!TextUtils.isEmpty(url)) {
                                            Part part = new Part();
                                            part.setTag(tag);
                                            part.setImgUrl(url);
                                            partList.add(part);
                                        }
                                    }
                                }
                        }
                    } else if (TextUtils.equals(tag,"img") && object.has("src")) {
                        // This covers the second img shape, e.g. {"tag":"img","src":"a.jpg"}; an
                        // empty src adds nothing.
                        String url = object.getString("src");
                        if (!TextUtils.isEmpty(url)) {
                            Part part = new Part();
                            part.setTag(tag);
                            part.setImgUrl(url);
                            partList.add(part);
                        }
                    } else {
                        // 不具有以上属性时，将contents之月欧全部提取出来
                        if (object.has("contents")) {
                            // getString turns a contents array into its JSON text, which parse
                            // reads back as an array. Plain string contents stay as text and
                            // become a single text child.
                            String contens = object.getString("contents");
                            // 获取父类标签的属性和值
                            String jsonAttribute = null;
                            if (object.has("attributes")) {
                                jsonAttribute = object.getString("attributes");
                            }
                            // Children are parsed with null attributes; this element's own
                            // attributes go on the Part below instead. Example:
                            // {"tag":"li","contents":"Whiteboard Animation 课程开课通知"} gives a Part
                            // tagged li with one text child, also tagged li.
                            tagContents.addAll(parse(tag,contens,null));
                            Part part = new Part();
                            part.setTag(tag);
                            part.setPart(tagContents);
                            if (!TextUtils.isEmpty(jsonAttribute)) {
                                part.setAttributes(getAttribute(jsonAttribute));
                            }
                            partList.add(part);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e("解析ContentJson异常："+e);
            }
        }
        return partList;
    }

    /**
     * 解析成带图文的卡片内容
     * 例如：
     * [{"tag":"imgText","contents":[{"tag":"img","attributes":{"src":"http://images.example/share/2017/04/courses/g1.jpg"}},{"tag":"p","contents":"纸面设计课程"}],"attributes":{"class":"imgText"}},{"tag":"li","contents":"Whiteboard Animation 课程开课通知"}]
     *
     * @param tag 父类标签
     * @param intraduction 解析的子内容
     * @param jsonAttribute 自己的属性，父类不为空
     */
    public static List<TagContent> parse(String tag,String intraduction,String jsonAttribute) {
        // The result is never null; empty input gives an empty list. tag is the hyphen-joined path
        // of the enclosing elements.
        List<TagContent> tagContents = new ArrayList<>();
        if (!TextUtils.isEmpty(intraduction)) {
            try {
                // If intraduction is not a JSON array, the outer catch turns the whole string into
                // one text TagContent under tag. This is how the recursion ends at leaf text.
                JSONArray jsonArray = new JSONArray(intraduction);
                for (int i = 0;i<jsonArray.length();i++){
                    // Each item is read as a string, so an object comes back as its JSON text and
                    // a bare string stays as it is. The inner try then tells the two apart.
                    String str = jsonArray.getString(i);
                    try {
                        JSONObject object = new JSONObject(str);
                        // A string item, or an object without a tag, throws here and becomes a
                        // text TagContent carrying the parent's tag and jsonAttribute. Objects
                        // that are not img and lack contents are dropped.
                        String childTag = object.getString("tag");
                        // 内容为纯图片
                        if (TextUtils.equals(childTag,"img") && object.has("attributes")) {
                            // 未知字段
                            try {
                                JSONObject attributes = object.getJSONObject("attributes");
                                if (attributes.has("src")) {
                                    String url = attributes.getString("src");
                                    TagContent content = new TagContent();
                                    content.setTag(childTag);
                                    content.setImgUrl(url);
                                    tagContents.add(content);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // When attributes is an array, each object's value is an image
                                // URL. If this read throws, the catch at the end of the item turns
                                // the whole item into text.
                                JSONArray arrtibutes = object.getJSONArray("attributes");
                                for (int k = 0;k<arrtibutes.length();k++){
                                    JSONObject keyValue = arrtibutes.getJSONObject(k);
                                    if (keyValue.has("value")) {
                                        String url = keyValue.getString("value");
                                        if (!TextUtils.isEmpty(url)) {
                                            TagContent content = new TagContent();
                                            content.setTag(childTag);
                                            content.setImgUrl(url);
                                            tagContents.add(content);
                                        }
                                    }
                                }
                            }
                        } else if (TextUtils.equals(childTag,"img") && object.has("src")) {
                            String url = object.getString("src");
                            if (!TextUtils.isEmpty(url)) {
                                TagContent content = new TagContent();
                                content.setTag(childTag);
                                content.setImgUrl(url);
                                tagContents.add(content);
                            }
                        } else {
                            // 不具有以上属性时，将contents之月欧全部提取出来
                            if (object.has("contents")) {
                                String contens = object.getString("contents");
                                // 获取子类标签的属性和值
                                String jsonAttribute1 = null;
                                if (object.has("attributes")) {
                                    jsonAttribute1 = object.getString("attributes");
                                }
                                // Child tags extend the path, and the child's own attributes are
                                // passed down so its text leaves carry them. Example: under
                                // imgText, {"tag":"p","contents":"纸面设计课程"} recurses with
                                // imgText-p. The contents are not an array, so the result is one
                                // text item tagged imgText-p with that text.
                                tagContents.addAll(parse(tag+"-"+childTag,contens,jsonAttribute1));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tagContents.add(textContent(tag, str, jsonAttribute));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.e("解析卡片内容异常："+e);
                // The whole input becomes one text item. The jsonAttribute given by the caller is
                // attached to it.
                tagContents.add(textContent(tag, intraduction, jsonAttribute));
            }

        }
        return tagContents;
    }

    /**
     * 解析属性Json中的style和href
     *
     * @param jsonAttribute {"href":"http://www.site.example/","style":"color:red"};
     */
    /**
     * A text element: its html with the tags stripped, under the parent's tag and attributes.
     */
    private static TagContent textContent(String tag, String html, String jsonAttribute) {
        // Html.fromHtml drops the markup and decodes entities, so "<p>Hi &amp; bye</p>" becomes
        // "Hi & bye" once trim removes the trailing line breaks. Attributes are attached only when
        // getAttribute can parse them.
        TagContent content = new TagContent();
        if (!TextUtils.isEmpty(jsonAttribute)) {
            content.setAttributes(getAttribute(jsonAttribute));
        }
        content.setTag(tag);
        // 去除h5属性
        content.setContents(Html.fromHtml(html).toString().trim());
        return content;
    }

    /**
     * Only style and href are read; other keys are ignored. Empty input gives null, and so does
     * invalid JSON, because the catch resets the result. A valid object with neither key gives an
     * Attribute with neither field set.
     */
    private static Attribute getAttribute(String jsonAttribute) {
        Attribute imgAhttribute = null;
        if (!TextUtils.isEmpty(jsonAttribute)) {
        try {
                JSONObject jsonObject = new JSONObject(jsonAttribute);
                imgAhttribute = new Attribute();
                if (jsonObject.has("style")) {
                    String style = jsonObject.getString("style");
                            imgAhttribute.setStyle(style);
                }
                if (jsonObject.has("href")) {
                    String href = jsonObject.getString("href");
                            imgAhttribute.setHref(href);
                }
            } catch (Exception e) {
                LogUtils.e("解析ContentJson的Atrribute异常："+e);
                imgAhttribute = null;
            }
        }
        return imgAhttribute;
    }

    /**
     * 获取所有的图片链接url
     */
    public static List<String> getImageUrls(String contentJson) {
        // Uses the same img rules as parseContentJson, but recurses through contents at any depth
        // and collects URLs in document order.
        List<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(contentJson)) {
            try {
                JSONArray jsonArray = new JSONArray(contentJson);
                for (int i = 0; i < jsonArray.length(); i++) {

                    // A non-object item or a missing tag throws, so the outer catch ends this
                    // level and keeps the URLs found so far.
                    JSONObject object = jsonArray.getJSONObject(i);
                    String tag = object.getString("tag");
                    // 内容为纯图片
                    if (TextUtils.equals(tag,"img") && object.has("attributes")) {
                        // 未知字段
                        try {
                            JSONObject attributes = object.getJSONObject("attributes");
                            if (attributes.has("src")) {
                                String url = attributes.getString("src");
                                if (!TextUtils.isEmpty(url)) {
                                    imageUrls.add(url);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            JSONArray arrtibutes = object.getJSONArray("attributes");
                            for (int k = 0;k<arrtibutes.length();k++){
                                JSONObject keyValue = arrtibutes.getJSONObject(k);
                                if (keyValue.has("value")) {
                                    String url = keyValue.getString("value");
                                    if (!TextUtils.isEmpty(url)) {
                                        imageUrls.add(url);
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(tag,"img") && object.has("src")) {
                        String url = object.getString("src");
                        if (!TextUtils.isEmpty(url)) {
                            imageUrls.add(url);
                        }
                    } else if (object.has("contents")) {
                        // Recursion ends at text: a contents string that is not a JSON array makes
                        // the nested call throw in its constructor. Its catch swallows that, and
                        // an empty list comes back.
                        imageUrls.addAll(getImageUrls(object.getString("contents")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return imageUrls;
    }

    private static void show(List<Part> partList) {
        // Writes each Part's tag, attributes and TagContent children to logcat under the tag
        // "tag1", between start and end markers. A null or empty list logs nothing.
        if (partList == null || partList.isEmpty()) return;
        for(Part part : partList) {
            Log.e("tag1","===========part==start============");
            Log.e("tag1","part-tag: "+part.getTag());
            Attribute attri = part.getAttributes();
            if (attri != null) {
                Log.e("tag1","part-attr-style: "+attri.getStyle());
                Log.e("tag1","part-attr-href: "+attri.getHref());
            }
            List<TagContent> content = part.getPart();
            if (content != null && !content.isEmpty()) {
                for (TagContent tagContent : content) {
                Log.e("tag1","-----tagContent-start----------");
                    Log.e("tag1","tagContent-tag: "+tagContent.getTag());
                    Log.e("tag1","tagContent-content: "+tagContent.getContents());
                    if (tagContent.getAttributes() != null) {
                Log.e("tag1","tagContent-attr-style: "+tagContent.getAttributes().getStyle());
                Log.e("tag1","tagContent-attr-href: "+tagContent.getAttributes().getHref());
                    }
                Log.e("tag1","-----tagContent-end----------");
                }
            }

            Log.e("tag1","===========part==end============");
        }
    }
}
