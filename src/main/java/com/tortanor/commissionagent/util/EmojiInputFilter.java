/*
 * Blocks typed input that is a single listed symbol or emoji. A static block fills a set of
 * one-code-point strings from fixed ranges and single points once, when the class loads; filter
 * then compares the whole incoming text against that set and drops it on a match, letting
 * everything else through.
 */
package com.tortanor.commissionagent.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {

    /**
     * Each entry is the string form of exactly one code point; points above 0xFFFF become two-char
     * surrogate pairs, so 0x1f601 is stored as a string of length 2.
     */
    private static Set<String> emojiSet = new HashSet<>();
    private static Set<Object>     placeholderSet = new HashSet<>();

    static {
        // Some ranges overlap, such as 0x1f600-0x1f636 inside 0x1f601-0x1f64f plus one point; the
        // set keeps one copy of each string, so the overlap adds nothing.
        addCodePointRange(emojiSet, 0x1f601, 0x1f64f);
        addCodePointRange(emojiSet, 0x2702, 0x27b0);
        addCodePointRange(emojiSet, 0x1f680, 0x1f6c0);
        addCodePoint(emojiSet, 0x24c2);
        addCodePointRange(emojiSet, 0x1f170, 0x1f251);
        addCodePointRange(emojiSet, 0x1f600, 0x1f636);
        addCodePointRange(emojiSet, 0x1f681, 0x1f6c5);
        addCodePointRange(emojiSet, 0x1f30d, 0x1f567);
        addCodePoint(emojiSet, 0x1f004);
        addCodePoint(emojiSet, 0x1f0cf);
        addCodePointRange(emojiSet, 0x1f300, 0x1f30d);
        addCodePointRange(emojiSet, 0x1f5fb, 0x1f5ff);
        addCodePoint(emojiSet, 0x00a9);
        addCodePoint(emojiSet, 0x00ae);
        addCodePoint(emojiSet, 0x0023);
        addCodePoint(emojiSet, 0x203c);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20e3);
        addCodePoint(emojiSet, 0x2122);
        addCodePoint(emojiSet, 0x2139);
        addCodePointRange(emojiSet, 0x2194, 0x2199);
        addCodePointRange(emojiSet, 0x21a9, 0x21aa);
        addCodePointRange(emojiSet, 0x231a, 0x231b);
        addCodePointRange(emojiSet, 0x23e9, 0x23ec);
        addCodePoint(emojiSet, 0x23f0);
        addCodePoint(emojiSet, 0x23f3);
        addCodePointRange(emojiSet, 0x25aa, 0x25ab);
        addCodePointRange(emojiSet, 0x25fb, 0x25fe);
        addCodePointRange(emojiSet, 0x2600, 0x26fe);
        addCodePointRange(emojiSet, 0x2934, 0x2935);
        addCodePointRange(emojiSet, 0x2b05, 0x2b07);
        addCodePointRange(emojiSet, 0x2b1b, 0x2b1c);
        addCodePoint(emojiSet, 0x2b50);
        addCodePoint(emojiSet, 0x2b55);
        addCodePoint(emojiSet, 0x3030);
        addCodePoint(emojiSet, 0x303d);
        addCodePoint(emojiSet, 0x3297);
        addCodePoint(emojiSet, 0x3299);
    }

    /**
     * Adds every code point from start to end inclusive, so 0x2194 to 0x2199 adds six strings; a
     * null set or a start above end adds nothing.
     */
    private static void addCodePointRange(Set<String> emojiSet, int start, int end) {
        if (emojiSet == null) {
            return;
        }
        if (start > end) {
            return;
        }
        for (int i = start; i <= end; i++) {
            emojiSet.add(new String(new int[] { i }, 0, 1));
        }
    }

    private static void addCodePoint(Set<String> emojiSet, int codePoint) {
        if (emojiSet == null) {
            return;
        }
        emojiSet.add(new String(new int[] { codePoint }, 0, 1));
    }


    /**
     * Only the full source is checked, not the start-end slice: a lone emoji typed or pasted
     * matches and is replaced by the empty string. Longer text that contains one, such as a letter
     * followed by an emoji, is not in the set and passes unchanged.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = 0; i < source.length(); i++) {
        }
        // rejects input that is exactly one listed emoji
        if (emojiSet.contains(source.toString())) {
            return "";
        }
        return source;
    }
}
