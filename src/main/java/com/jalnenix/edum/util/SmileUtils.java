/*
 * Turns emoticon keys in text into inline images. A static block compiles each key into a
 * literal-match Pattern and maps it to a drawable; containsKey asks whether any key occurs in a
 * string, and addSmiles lays an ImageSpan over every occurrence in a Spannable. getSmiledText
 * wraps plain text and runs addSmiles on it. The map is filled once when the class loads and is
 * only read afterwards, so callers need no set-up call first.
 */
package com.jalnenix.edum.util;

import android.content.Context;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.style.ImageSpan;

import com.jalnenix.edum.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {
	/**
	 * Each key is the literal text shown, starting with a backslash, because "\\" in Java source
	 * yields one backslash; so ee_1 is six characters long, not a single character.
	 */
	public static final String ee_1	= "\\ue415";
	public static final String ee_2	= "\\ue056";
	public static final String ee_3	= "\\ue057";
	public static final String ee_4	= "\\ue414";
	public static final String ee_5	= "\\ue405";
	public static final String ee_6	= "\\ue106";
	public static final String ee_7	= "\\ue418";
	public static final String ee_8	= "\\ue417";
	public static final String ee_9	= "\\ue40d";
	public static final String ee_10	= "\\ue40a";
	public static final String ee_11	= "\\ue404";
	public static final String ee_12	= "\\ue105";
	public static final String ee_13	= "\\ue409";
	public static final String ee_14	= "\\ue40e";
	public static final String ee_15	= "\\ue402";
	public static final String ee_16	= "\\ue108";
	public static final String ee_17	= "\\ue403";
	public static final String ee_18	= "\\ue058";
	public static final String ee_19	= "\\ue407";
	public static final String ee_20	= "\\ue401";
	public static final String ee_21	= "\\ue40f";
	public static final String ee_22	= "\\ue40b";
	public static final String ee_23	= "\\ue406";
	public static final String ee_24	= "\\ue413";
	public static final String ee_25	= "\\ue411";
	public static final String ee_26	= "\\ue412";
	public static final String ee_27	= "\\ue410";
	public static final String ee_28	= "\\ue107";
	public static final String ee_29	= "\\ue059";
	public static final String ee_30	= "\\ue416";
	public static final String ee_31	= "\\ue408";
	public static final String ee_32	= "\\ue40c";
	public static final String ee_33	= "\\ue11a";
	public static final String ee_34	= "\\ue10c";
	public static final String ee_35	= "\\ue32c";
	public static final String ee_36	= "\\ue020";
	public static final String ee_37	= "\\ue13c";
	public static final String ee_38	= "\\ue330";
	public static final String ee_39	= "\\ue331";
	public static final String ee_40	= "\\ue326";
	public static final String ee_41	= "\\ue03e";
	public static final String ee_42	= "\\ue11d";
	public static final String ee_43	= "\\ue05a";
	public static final String ee_44	= "\\ue00e";
	public static final String ee_45	= "\\ue421";
	public static final String ee_46	= "\\ue420";
	public static final String ee_47	= "\\ue00d";
	public static final String ee_48	= "\\ue010";
	public static final String ee_49	= "\\ue011";
	public static final String ee_50	= "\\ue41e";
	public static final String ee_51	= "\\ue012";
	public static final String ee_52	= "\\ue422";
	public static final String ee_53	= "\\ue22e";
	public static final String ee_54	= "\\ue22f";
	public static final String ee_55	= "\\ue231";
	public static final String ee_56	= "\\ue230";
	public static final String ee_57	= "\\ue427";
	public static final String ee_58	= "\\ue41d";
	public static final String ee_59	= "\\ue00f";
	public static final String ee_60	= "\\ue41f";
	public static final String ee_61	= "\\ue14c";
	
	/**
	 * These two keys start with a backslash like the others, so ordinary words do not match them.
	 * Neither is written into a text: the delete key deletes.
	 */
	public static final String ee_del		= "\\del";
	public static final String ee_empty	= "\\empty";

	/**
	 * Shared factory used by getSmiledText to wrap incoming text.
	 */
	private static final Factory spannableFactory	= Factory.getInstance();
	/**
	 * The keys are Pattern objects, which do not override equals, so the map is never searched by
	 * key, only iterated, and HashMap gives that iteration no fixed order.
	 */
	private static final Map<Pattern, Integer> emoticons	= new HashMap<>();

	static {
		// Pairs each of the 61 numbered keys with the drawable of the same number.
		addPattern(emoticons, ee_1, R.drawable.ee_1);
		addPattern(emoticons, ee_2, R.drawable.ee_2);
		addPattern(emoticons, ee_3, R.drawable.ee_3);
		addPattern(emoticons, ee_4, R.drawable.ee_4);
		addPattern(emoticons, ee_5, R.drawable.ee_5);
		addPattern(emoticons, ee_6, R.drawable.ee_6);
		addPattern(emoticons, ee_7, R.drawable.ee_7);
		addPattern(emoticons, ee_8, R.drawable.ee_8);
		addPattern(emoticons, ee_9, R.drawable.ee_9);
		addPattern(emoticons, ee_10, R.drawable.ee_10);
		addPattern(emoticons, ee_11, R.drawable.ee_11);
		addPattern(emoticons, ee_12, R.drawable.ee_12);
		addPattern(emoticons, ee_13, R.drawable.ee_13);
		addPattern(emoticons, ee_14, R.drawable.ee_14);
		addPattern(emoticons, ee_15, R.drawable.ee_15);
		addPattern(emoticons, ee_16, R.drawable.ee_16);
		addPattern(emoticons, ee_17, R.drawable.ee_17);
		addPattern(emoticons, ee_18, R.drawable.ee_18);
		addPattern(emoticons, ee_19, R.drawable.ee_19);
		addPattern(emoticons, ee_20, R.drawable.ee_20);
		addPattern(emoticons, ee_21, R.drawable.ee_21);
		addPattern(emoticons, ee_22, R.drawable.ee_22);
		addPattern(emoticons, ee_23, R.drawable.ee_23);
		addPattern(emoticons, ee_24, R.drawable.ee_24);
		addPattern(emoticons, ee_25, R.drawable.ee_25);
		addPattern(emoticons, ee_26, R.drawable.ee_26);
		addPattern(emoticons, ee_27, R.drawable.ee_27);
		addPattern(emoticons, ee_28, R.drawable.ee_28);
		addPattern(emoticons, ee_29, R.drawable.ee_29);
		addPattern(emoticons, ee_30, R.drawable.ee_30);
		addPattern(emoticons, ee_31, R.drawable.ee_31);
		addPattern(emoticons, ee_32, R.drawable.ee_32);
		addPattern(emoticons, ee_33, R.drawable.ee_33);
		addPattern(emoticons, ee_34, R.drawable.ee_34);
		addPattern(emoticons, ee_35, R.drawable.ee_35);
		addPattern(emoticons, ee_36, R.drawable.ee_36);
		addPattern(emoticons, ee_37, R.drawable.ee_37);
		addPattern(emoticons, ee_38, R.drawable.ee_38);
		addPattern(emoticons, ee_39, R.drawable.ee_39);
		addPattern(emoticons, ee_40, R.drawable.ee_40);
		addPattern(emoticons, ee_41, R.drawable.ee_41);
		addPattern(emoticons, ee_42, R.drawable.ee_42);
		addPattern(emoticons, ee_43, R.drawable.ee_43);
		addPattern(emoticons, ee_44, R.drawable.ee_44);
		addPattern(emoticons, ee_45, R.drawable.ee_45);
		addPattern(emoticons, ee_46, R.drawable.ee_46);
		addPattern(emoticons, ee_47, R.drawable.ee_47);
		addPattern(emoticons, ee_48, R.drawable.ee_48);
		addPattern(emoticons, ee_49, R.drawable.ee_49);
		addPattern(emoticons, ee_50, R.drawable.ee_50);
		addPattern(emoticons, ee_51, R.drawable.ee_51);
		addPattern(emoticons, ee_52, R.drawable.ee_52);
		addPattern(emoticons, ee_53, R.drawable.ee_53);
		addPattern(emoticons, ee_54, R.drawable.ee_54);
		addPattern(emoticons, ee_55, R.drawable.ee_55);
		addPattern(emoticons, ee_56, R.drawable.ee_56);
		addPattern(emoticons, ee_57, R.drawable.ee_57);
		addPattern(emoticons, ee_58, R.drawable.ee_58);
		addPattern(emoticons, ee_59, R.drawable.ee_59);
		addPattern(emoticons, ee_60, R.drawable.ee_60);
		addPattern(emoticons, ee_61, R.drawable.ee_61);

		// The two control keys are registered too, so their text also turns into images.
		addPattern(emoticons, ee_del, R.drawable.ee_del);
		addPattern(emoticons, ee_empty, R.drawable.ee_empty);
	}

	private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
		map.put(Pattern.compile(Pattern.quote(smile)), resource);
	}

	public static boolean containsKey(String key) {
		for (Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(key);
			if (matcher.find())
				return true;
		}
		return false;
	}

	/**
	 * Runs every pattern over the spannable and, for each match, places an ImageSpan with that
	 * key's drawable over exactly the matched range. It returns true if at least one span was set,
	 * and false if no key matched or every match was blocked.
	 */
	public static boolean addSmiles(Context context, Spannable spannable) {
		boolean hasChanges = false;
		for (Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				// only replace when every existing image span lies within the match
				boolean set = true;
				// Spans wholly inside the match, such as one left by an earlier call on the same
				// text, are removed, so a repeat call replaces images instead of stacking them. A
				// span that reaches outside the match stops the loop and leaves this match
				// untouched.
				for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set	= false;
						break;
					}
				if (set) {
					hasChanges	= true;
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the key out of
					// the image span.
					spannable.setSpan(new ImageSpan(context, entry.getValue()),matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return hasChanges;
	}

	/**
	 * Wraps the text in a Spannable from the shared factory, runs addSmiles on it and returns it
	 * whether or not any image was added.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable	= spannableFactory.newSpannable(text);
		addSmiles(context, spannable);
		return spannable;
	}
}
