package com.calvavo.play.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsUnpacker {

    public String unpacked;

    public JsUnpacker(String packedJS) {

        Integer radix = 0;
        Integer count = 0;
        String payload = "";
        String[] symtab = {};

        // Captures payload, radix, word count and the '|'-separated symbol table; with several
        // matches, the last one wins.
        Matcher matcher = Pattern.compile(
                "\\}\\('(.*)', *(\\d+), *(\\d+), *'(.*)'\\.split\\('\\|'\\)")
                .matcher(packedJS);

            while (matcher.find()) {
                payload = matcher.group(1);
                radix = Integer.parseInt(matcher.group(2));
                count = Integer.parseInt(matcher.group(3));
                symtab = matcher.group(4).split("\\|");

            }

            String unbase_radix = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            // A radix above 62 switches to the printable-character alphabet.
            if (radix > 62) unbase_radix = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`abcdefghijklmnopqrstuvwxyz{|}~";
            // Build the dictionary.
            String[] dict_w = unbase_radix.split("");

            // Words are replaced from the highest index down to 0.
            count--;
            while (count >= 0) {
                // Replace each encoded word with its symbol table entry; empty entries are left as they are.
                String word = symtab[count];
                String enc = word.length() != 0 ? decodeWord(count,radix,dict_w) : word;
                payload = payload.replaceAll("\\b" + enc + "\\b",word);
                count--;
            }
            unpacked = payload;

    }

    /**
     * Writes i in the given radix as one or two digits, with digit d read from dict_w[d], e.g.
     * radix 36, i 40 reads dict_w[1] and dict_w[4].
     */
    private static String decodeWord(Integer i, Integer radix, String[] dict_w) {
        if (i < radix) {
            return dict_w[i];
        }
        return dict_w[(int) (i / radix)] + dict_w[i % radix];
    }
}
