/*
 * Masks a range of a text by code point, so a character outside the basic plane counts as one
 * position and becomes a single mask character. Indices start at 0; the start is inclusive and the
 * end exclusive. An end past the text is clamped, and a start past the text or after the end
 * returns the text unchanged.
 */
package io.gitee.baicaixiaozhan.httpmessageconverter.kit;

/**
 * 脱敏工具类
 */
public class ReplaceKit {

    private ReplaceKit() {
        throw new IllegalAccessError();
    }

    /**
     * 替换字符串中的某些字符
     *
     * @param source     字符序列 其toString方法返回的是字符串
     * @param startIndex 起始替换位置 从0开始计数
     * @param endIndex   结束替换位置 从0开始计数
     * @param delimiter  用于替换的字符 delimiter
     */
    public static String replace(CharSequence source, int startIndex, int endIndex, char delimiter) {
        String str = source.toString();
        int[] strCodePoints = str.codePoints().toArray();
        int strLength = strCodePoints.length;
        // 开始替换的位置大于字符串长度或结束位置 放弃脱敏
        if (startIndex > strLength || startIndex > endIndex) {
            return str;
        }
        // 处理endIndex
        if (endIndex > strLength) {
            endIndex = strLength;
        }
        StringBuilder builder = new StringBuilder();
        // Example: "abcdef" with start 1, end 3 and '*' gives "a**def"; equal start and end mask
        // nothing.
        for (int i = 0; i < strLength; i++) {
            if (i >= startIndex && i < endIndex) {
                builder.append(delimiter);
            } else {
                builder.append(new String(strCodePoints, i, 1));
            }

        }
        return builder.toString();
    }
}
