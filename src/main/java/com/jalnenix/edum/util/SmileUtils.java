package com.jalnenix.edum.util;

import android.content.Context;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps emoticon key strings to drawable resources and turns every match in a text into an
 * ImageSpan over that range.
 */
public class SmileUtils {
	/**
	 * In Java source "\\" is one backslash. So each key is six plain characters (a backslash, 'u'
	 * and four hex digits), not a single Unicode character.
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

	private static final Factory spannableFactory	= Factory.getInstance();
	/**
	 * HashMap iteration order is unspecified, so keys are tried in no fixed order. Pattern does
	 * not override equals, so compiling the same key twice would add a second entry instead of
	 * replacing the first.
	 */
	private static final Map<Pattern, Integer> emoticons	= new HashMap<>();

	static {
		// Each entry pairs a key with the resource id that is later given to the ImageSpan
		// constructor.
		addPattern(emoticons, ee_1, 2130837597);
		addPattern(emoticons, ee_2, 2130837608);
		addPattern(emoticons, ee_3, 2130837619);
		addPattern(emoticons, ee_4, 2130837630);
		addPattern(emoticons, ee_5, 2130837641);
		addPattern(emoticons, ee_6, 2130837652);
		addPattern(emoticons, ee_7, 2130837655);
		addPattern(emoticons, ee_8, 2130837656);
		addPattern(emoticons, ee_9, 2130837657);
		addPattern(emoticons, ee_10, 2130837598);
		addPattern(emoticons, ee_11, 2130837599);
		addPattern(emoticons, ee_12, 2130837600);
		addPattern(emoticons, ee_13, 2130837601);
		addPattern(emoticons, ee_14, 2130837602);
		addPattern(emoticons, ee_15, 2130837603);
		addPattern(emoticons, ee_16, 2130837604);
		addPattern(emoticons, ee_17, 2130837605);
		addPattern(emoticons, ee_18, 2130837606);
		addPattern(emoticons, ee_19, 2130837607);
		addPattern(emoticons, ee_20, 2130837609);
		addPattern(emoticons, ee_21, 2130837610);
		addPattern(emoticons, ee_22, 2130837611);
		addPattern(emoticons, ee_23, 2130837612);
		addPattern(emoticons, ee_24, 2130837613);
		addPattern(emoticons, ee_25, 2130837614);
		addPattern(emoticons, ee_26, 2130837615);
		addPattern(emoticons, ee_27, 2130837616);
		addPattern(emoticons, ee_28, 2130837617);
		addPattern(emoticons, ee_29, 2130837618);
		addPattern(emoticons, ee_30, 2130837620);
		addPattern(emoticons, ee_31, 2130837621);
		addPattern(emoticons, ee_32, 2130837622);
		addPattern(emoticons, ee_33, 2130837623);
		addPattern(emoticons, ee_34, 2130837624);
		addPattern(emoticons, ee_35, 2130837625);
		addPattern(emoticons, ee_36, 2130837626);
		addPattern(emoticons, ee_37, 2130837627);
		addPattern(emoticons, ee_38, 2130837628);
		addPattern(emoticons, ee_39, 2130837629);
		addPattern(emoticons, ee_40, 2130837631);
		addPattern(emoticons, ee_41, 2130837632);
		addPattern(emoticons, ee_42, 2130837633);
		addPattern(emoticons, ee_43, 2130837634);
		addPattern(emoticons, ee_44, 2130837635);
		addPattern(emoticons, ee_45, 2130837636);
		addPattern(emoticons, ee_46, 2130837637);
		addPattern(emoticons, ee_47, 2130837638);
		addPattern(emoticons, ee_48, 2130837639);
		addPattern(emoticons, ee_49, 2130837640);
		addPattern(emoticons, ee_50, 2130837642);
		addPattern(emoticons, ee_51, 2130837643);
		addPattern(emoticons, ee_52, 2130837644);
		addPattern(emoticons, ee_53, 2130837645);
		addPattern(emoticons, ee_54, 2130837646);
		addPattern(emoticons, ee_55, 2130837647);
		addPattern(emoticons, ee_56, 2130837648);
		addPattern(emoticons, ee_57, 2130837649);
		addPattern(emoticons, ee_58, 2130837650);
		addPattern(emoticons, ee_59, 2130837651);
		addPattern(emoticons, ee_60, 2130837653);
		addPattern(emoticons, ee_61, 2130837654);

		addPattern(emoticons, ee_del, 2130837658);
		addPattern(emoticons, ee_empty, 2130837659);
	}

	/**
	 * Pattern.quote makes the backslash and letters match literally instead of being read as regex
	 * syntax.
	 */
	private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
		map.put(Pattern.compile(Pattern.quote(smile)), resource);
	}

	/**
	 * Returns true if any key occurs anywhere in the text, not only when the text equals a key. An
	 * empty string gives false, and a null key throws from matcher().
	 */
	public static boolean containsKey(String key) {
		for (Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(key);
			if (matcher.find())
				return true;
		}
		return false;
	}

	/**
	 * Sets an ImageSpan on every match and returns true if at least one span was set. Calling it
	 * again on the same text removes and re-creates those spans and returns true again.
	 */
	public static boolean addSmiles(Context context, Spannable spannable) {
		boolean hasChanges = false;
		for (Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				// only replace when every existing image span lies within the match
				boolean set = true;
				// Spans lying fully inside the match are removed, so the new span does not stack
				// on older ones. The first span reaching outside ends the check, and that match
				// gets no new span.
				for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set	= false;
						break;
					}
				if (set) {
					hasChanges	= true;
					// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match out of
					// the image span.
					spannable.setSpan(new ImageSpan(context, entry.getValue()),matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return hasChanges;
	}

	/**
	 * Returns the spannable built by the factory whether or not any key matched.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable	= spannableFactory.newSpannable(text);
		// The boolean result is dropped, so callers cannot tell from here whether anything was
		// replaced.
		addSmiles(context, spannable);
		return spannable;
	}
}
