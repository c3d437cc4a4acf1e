/*
 * Masks listed words in chat text. The constructor reads the word list into a character tree;
 * replaceSensitiveWord then walks the text and, at each position, asks checkSensitiveWord how long
 * a listed word starts there. Matched characters are replaced and skipped, and other characters
 * are copied one at a time.
 */
package com.obbero.core.utils;

import android.content.Context;

import com.obbero.core.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Masks the listed words in chat text. The words ship with the app in res/raw/sensitive_words.txt,
 * one a line (blank lines and lines starting with '#' are skipped); the file holds placeholder
 * words only and the list is the app's to fill. The words are kept in a character tree and the
 * text is scanned from each position: match type 1 stops at the shortest listed word found there,
 * 2 takes the longest.
 */
public class SensitivewordFilter {

    /**
     * Any other match type value takes the longest match.
     */
    private static final int MIN_MATCH_TYPE = 1;

    /**
     * A tree node: its children by next character, and whether a listed word ends here.
     */
    private static class Node {
        final Map<Character, Node> next = new HashMap<>();
        boolean end;
    }

    private final Node root = new Node();

    public SensitivewordFilter(Context context) {
        // Lines are trimmed before the checks, so indented words and blank-looking lines are
        // handled the same way.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.sensitive_words), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    addWord(line);
                }
            }
        } catch (IOException e) {
            // A list that cannot be read fails the constructor, rather than leaving a filter that
            // masks nothing.
            throw new IllegalStateException("sensitive word list unreadable", e);
        }
    }

    /**
     * Walks or grows one node per character; a duplicate word just marks the same end node again.
     */
    private void addWord(String word) {
        Node node = root;
        for (int i = 0; i < word.length(); i++) {
            Node child = node.next.get(word.charAt(i));
            if (child == null) {
                child = new Node();
                node.next.put(word.charAt(i), child);
            }
            node = child;
        }
        node.end = true;
    }

    /**
     * The length of the listed word that starts at begin, 0 when none does.
     */
    private int checkSensitiveWord(String text, int begin, int matchType) {
        Node node = root;
        int length = 0;
        // It follows the tree as far as the text matches and remembers the last word end it
        // passed; with words "ab" and "abc" at "abcd", type 1 gives 2 and type 2 gives 3.
        for (int i = begin; i < text.length(); i++) {
            node = node.next.get(text.charAt(i));
            if (node == null) {
                break;
            }
            if (node.end) {
                length = i - begin + 1;
                if (matchType == MIN_MATCH_TYPE) {
                    break;
                }
            }
        }
        return length;
    }

    /**
     * The text with each character of every listed word found replaced by replaceChar, e.g.
     * "你好敏感词" → "你好***" when "敏感词" is listed.
     */
    public String replaceSensitiveWord(String text, int matchType, String replaceChar) {
        // Null text is not accepted: text.length() throws. Empty text gives "".
        StringBuilder result = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int length = checkSensitiveWord(text, i, matchType);
            if (length > 0) {
                // One replaceChar per matched UTF-16 char, so a longer replaceChar makes the
                // result longer.
                for (int k = 0; k < length; k++) {
                    result.append(replaceChar);
                }
                // Jumping past the match means a word starting inside it is not checked: "ab"
                // masked in "abc" leaves "c" free even if "bc" is listed.
                i += length;
            } else {
                result.append(text.charAt(i));
                i++;
            }
        }
        return result.toString();
    }
}
