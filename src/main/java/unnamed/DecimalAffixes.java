/*
 * Plays one of three unrelated roles, chosen by the constructor and recorded in mode, and reuses
 * the same four Object fields in each. Built from DecimalFormatProperties, it resolves positive
 * and negative prefix and suffix strings and answers ICU AffixPatternProvider queries from them.
 * When currency plural patterns are present, create builds one such instance per plural form.
 * Built from a session and a PlaybackClock, it is a MediaClock that forwards to a single enabled
 * renderer clock or falls back to a StandaloneClock. Built from a HostActivity, it prepares link
 * storage, and the static handleDeepLink saves supported VIEW links through a ContactLinkStore.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.AffixPatternProvider;
import com.ibm.icu.impl.number.DecimalFormatProperties;
import com.ibm.icu.impl.number.PatternStringParser;
import com.ibm.icu.text.CurrencyPluralInfo;

import java.nio.charset.StandardCharsets;

public final class DecimalAffixes implements MediaClock, AffixPatternProvider {
	/**
	 * Role selector: 0 is the playback clock, 1 the affix provider and 2 the link host. toString
	 * formats affixes only in mode 1.
	 */
	public final int mode;
	public final Object positiveSuffix;
	public final Object positivePrefix;
	/**
	 * In mode 1, hasCurrencySign reports this value. In mode 0, while it is true, position and
	 * ended state come from the StandaloneClock rather than from a renderer clock.
	 */
	public boolean hasPattern;
	/**
	 * In mode 0 this holds the renderer that supplied the adopted clock, and negativeSuffix holds
	 * that clock. The mode 0 constructor leaves both null.
	 */
	public Object negativePrefix;
	public Object negativeSuffix;
	public boolean currencyAsDecimal;

	public DecimalAffixes(DecimalFormatProperties properties) {
		this.mode = 1;
		String prefix = Strings.normalize(properties.getPositivePrefix());
		String suffix = Strings.normalize(properties.getPositiveSuffix());
		String negPrefix = Strings.normalize(properties.getNegativePrefix());
		String negSuffix = Strings.normalize(properties.getNegativeSuffix());
		String prefixPattern = properties.getPositivePrefixPattern();
		String suffixPattern = properties.getPositiveSuffixPattern();
		String negPrefixPattern = properties.getNegativePrefixPattern();
		String negSuffixPattern = properties.getNegativeSuffixPattern();
		String resolvedPrefix;
		// An explicit affix string wins over its pattern, and if both are missing the empty string
		// is used. For example, prefix null with pattern "$" gives "$".
		if(prefix != null)
			resolvedPrefix = prefix;
		else if(prefixPattern != null)
			resolvedPrefix = prefixPattern;
		else
			resolvedPrefix = "";

		this.positivePrefix = resolvedPrefix;

		String resolvedSuffix;
		if(suffix != null)
			resolvedSuffix = suffix;
		else if(suffixPattern != null)
			resolvedSuffix = suffixPattern;
		else
			resolvedSuffix = "";

		this.positiveSuffix = resolvedSuffix;

		// The negative prefix falls back to the negative pattern, then to a minus sign placed
		// before the positive prefix pattern. For example, with only prefixPattern "$" set the
		// result is "-$", and with nothing set it is "-".
		String resolvedNegPrefix;
		if(negPrefix != null) {
			resolvedNegPrefix = negPrefix;
		} else {
			if(negPrefixPattern == null) {
				if(prefixPattern != null)
					resolvedNegPrefix = (new StringBuilder()).append("-").append(prefixPattern).toString();
				else
					resolvedNegPrefix = "-";

			} else
				resolvedNegPrefix = negPrefixPattern;
		}
		this.negativePrefix = resolvedNegPrefix;

		// With no explicit negative suffix and no negative suffix pattern, the positive suffix
		// pattern is reused unchanged, with no minus sign added.
		String resolvedNegSuffix;
		if(negSuffix != null) {
			resolvedNegSuffix = negSuffix;
		} else {
			if(negSuffixPattern == null) {
				if(suffixPattern != null)
					resolvedNegSuffix = suffixPattern;
				else
					resolvedNegSuffix = "";

			} else
				resolvedNegSuffix = negSuffixPattern;
		}
		this.negativeSuffix = resolvedNegSuffix;

		// True unless all four patterns are non-empty; in that case it copies
		// getCurrencyAsDecimal.
		this.hasPattern = !Strings.isEmpty(prefixPattern) && !Strings.isEmpty(suffixPattern) && !Strings.isEmpty(negPrefixPattern) && !Strings.isEmpty(negSuffixPattern) ? properties.getCurrencyAsDecimal() : true;
		this.currencyAsDecimal = properties.getCurrencyAsDecimal();
	}

	public DecimalAffixes(androidx.media3.exoplayer.a session, PlaybackClock clock) {
		this.mode = 0;
		this.positiveSuffix = session;
		// No renderer clock is set yet, and hasPattern starts true, so position is served by this
		// StandaloneClock.
		this.positivePrefix = new StandaloneClock(clock);
		this.hasPattern = true;
	}

	public DecimalAffixes(HostActivity host) {
		mode = 2;

		// Mode 2 keeps a main-looper Handler and a DispatchRunnable bound to this instance in the
		// two negative fields.
		negativePrefix = new Handler(Looper.getMainLooper());
		negativeSuffix = new DispatchRunnable(this, 15);
		positivePrefix = host;
		positiveSuffix = new ContactLinkStore(host);
	}

	/**
	 * Returns true once a supported link has been passed to the store. Returns false for
	 * unsupported intents, or on any exception, which also shows a long toast.
	 */
	public static boolean handleDeepLink(HostActivity hostActivity, Intent intent) {
		if(!isSupportedLink(intent)) {
			return false;
		} else {
			try {
				String uri = intent.getData().toString();
				// A URI over 8192 bytes in UTF-8 is rejected by throwing, which lands in the catch
				// below.
				if(uri.getBytes(StandardCharsets.UTF_8).length > 8192)
					throw new IllegalArgumentException();

				// The token comes from AppConfig only while signed in; otherwise null is passed.
				String token = AppConfig.isSignedIn() ? AppConfig.getTorvivia().A : null;
				ContactLinkStore store = new ContactLinkStore(hostActivity);
				String link;
				// A link LinkParser accepts is stored as given. A card URI with a 32-character id
				// is rewritten to the https form ending in that id. Anything else passes a null
				// link to the store.
				if(LinkParser.parse(uri) != null) {
					link = uri;
				} else if(uri.matches("cardlink://card/[A-Za-z0-9_-]{32}")) {
					// The id is the last 32 characters, so a 48-character card URI yields
					// substring(16).
					int start = uri.length() - 32;
					link = (new StringBuilder()).append("https://cardlink.example/c/").append(uri.substring(start)).toString();
				} else {
					link = null;
				}
				store.addLink(link, token);
				return true;
			} catch(Exception ex) {
				Toast.makeText(hostActivity, "\u94fe\u63a5\u6682\u65f6\u65e0\u6cd5\u4fdd\u5b58\uff0c\u8bf7\u91cd\u65b0\u6253\u5f00\u539f\u94fe\u63a5", Toast.LENGTH_LONG).show();
				return false;
			}
		}
	}

	public static AffixPatternProvider create(DecimalFormatProperties properties) {
		// Without plural info, the properties' own affixes are enough.
		if(properties.getCurrencyPluralInfo() == null)
			return new DecimalAffixes(properties);

		CurrencyPluralInfo info = properties.getCurrencyPluralInfo();
		ContactLinkStore store = new ContactLinkStore();
		store.delegate = new DecimalAffixes[StandardPlural.COUNT];
		// One copy is reused for every plural. Each DecimalAffixes reads its strings in its
		// constructor, before the next parse overwrites the copy.
		DecimalFormatProperties copy = new DecimalFormatProperties();
		copy.copyFrom(properties);
		// Each instance is stored at its StandardPlural ordinal in the returned store.
		for(StandardPlural plural : StandardPlural.VALUES) {
			String pattern = info.getCurrencyPluralPattern(plural.getKeyword());
			PatternStringParser.parseToExistingProperties(pattern, copy, 0);
			((DecimalAffixes[])store.delegate)[plural.ordinal()] = new DecimalAffixes(copy);
		}

		return store;
	}

	public static boolean isSupportedLink(Intent intent) {
		Uri uri;
		if(intent == null)
			uri = null;
		else
			uri = intent.getData();

		// Accepts only VIEW intents with data whose scheme is cardlink, or https with the expected
		// host compared ignoring case. A null intent returns false.
		return intent != null && "android.intent.action.VIEW".equals(intent.getAction()) && uri != null && ("cardlink".equals(uri.getScheme()) || "https".equals(uri.getScheme()) && "cardlink.example".equalsIgnoreCase(uri.getHost()));
	}

	@Override
	public void setPlaybackParameters(PlaybackParameters playbackParameters) {
		// An enabled renderer clock receives the parameters first, and the values it reports back
		// are copied to the StandaloneClock, so both hold what the renderer clock accepted.
		MediaClock mediaClock = (MediaClock)negativeSuffix;
		if(mediaClock != null) {
			mediaClock.setPlaybackParameters(playbackParameters);
			playbackParameters = ((MediaClock)negativeSuffix).getPlaybackParameters();
		}

		((StandaloneClock)positivePrefix).setPlaybackParameters(playbackParameters);
	}

	@Override
	public PlaybackParameters getPlaybackParameters() {
		// A present renderer clock takes precedence; otherwise the StandaloneClock's stored
		// parameters are returned.
		MediaClock mediaClock = (MediaClock)negativeSuffix;
		if(mediaClock != null)
			return ((MediaClock)negativeSuffix).getPlaybackParameters();
		else
			return ((StandaloneClock)positivePrefix).playbackParameters;
	}

	@Override
	public long getPositionUs() {
		// While hasPattern is true, an enabled renderer clock is ignored.
		if(hasPattern)
			return ((StandaloneClock) positivePrefix).getPositionUs();

		MediaClock mediaClock = (MediaClock)negativeSuffix;
		// Throws NullPointerException if no renderer clock has been enabled.
		mediaClock.getClass();
		return mediaClock.getPositionUs();
	}

	@Override
	public boolean isEnded() {
		// The StandaloneClock path never reports ended.
		if(hasPattern) {
			((StandaloneClock) positivePrefix).getClass();
			return false;
		} else {
			MediaClock mediaClock = (MediaClock)negativeSuffix;
			mediaClock.getClass();
			return mediaClock.isEnded();
		}
	}

	/**
	 * Adopts the renderer's clock if it has one and it differs from the current one. Passing the
	 * same clock again, or a renderer without a clock, does nothing.
	 */
	public void enable(Renderer renderer) {
		try {
			MediaClock mediaClock = renderer.getMediaClock();
			if(mediaClock != null && mediaClock != negativeSuffix) {
				// Only one renderer clock may be enabled. A second, distinct clock raises an
				// ExoPlaybackException, which is rethrown unchecked below.
				if(negativeSuffix != null)
					throw ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."), 1000);

				negativeSuffix = mediaClock;
				negativePrefix = renderer;
				// The new clock starts from the StandaloneClock's current parameters.
				PlaybackParameters playbackParameters = ((StandaloneClock)positivePrefix).playbackParameters;
				mediaClock.setPlaybackParameters(playbackParameters);
				return;
			}
		} catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public char charAt(int flags, int index) {
		return getString(flags).charAt(index);
	}

	@Override
	public int length(int flags) {
		return getString(flags).length();
	}

	/**
	 * Bit 0x100 selects a prefix and bit 0x200 a negative affix; other bits are ignored. For
	 * example, 0x300 gives negativePrefix, 0x100 positivePrefix, 0x200 negativeSuffix and 0
	 * positiveSuffix.
	 */
	@Override
	public String getString(int flags) {
		boolean asNegative;
		boolean asSuffix;

		if((flags & 0x100) != 0)
			asNegative = true;
		else
			asNegative = false;

		if((flags & 0x200) != 0)
			asSuffix = true;
		else
			asSuffix = false;

		if(asNegative && asSuffix) {
			return (String) negativePrefix;
		} else if(asNegative) {
			return (String) positivePrefix;
		} else if(asSuffix) {
			return (String) negativeSuffix;
		} else {
			return (String) positiveSuffix;
		}
	}

	@Override
	public boolean containsSymbolType(int c) {
		// Checks all four affix strings for the code point c.
		return Strings.containsCodePoint(c, (String) positivePrefix)
				|| Strings.containsCodePoint(c, (String) positiveSuffix)
				|| Strings.containsCodePoint(c, (String) negativePrefix)
				|| Strings.containsCodePoint(c, (String) negativeSuffix);
	}

	@Override
	public boolean positiveHasPlusSign() {
		return Strings.containsCodePoint(-2, (String) positivePrefix)
				|| Strings.containsCodePoint(-2, (String) positiveSuffix);
	}

	@Override
	public boolean negativeHasMinusSign() {
		return Strings.containsCodePoint(-1, (String) negativePrefix)
				|| Strings.containsCodePoint(-1, (String) negativeSuffix);
	}

	@Override
	public boolean hasNegativeSubpattern() {
		String positivePrefix = (String)this.positivePrefix;
		String negativePrefix = (String)this.negativePrefix;
		// Reports a separate negative subpattern unless the negative suffix is the same String
		// object as the positive one and the negative prefix is exactly '-' followed by the
		// positive prefix. For example, "$" and "-$" with a shared suffix gives false. The suffix
		// test compares references, so equal but distinct strings count as different.
		return (String)negativeSuffix != (String)positiveSuffix
				|| negativePrefix.length() != positivePrefix.length() + 1
				|| !negativePrefix.regionMatches(1, positivePrefix, 0, positivePrefix.length())
				|| negativePrefix.charAt(0) != '-';
	}

	@Override
	public boolean hasBody() {
		return true;
	}

	@Override
	public boolean hasCurrencySign() {
		return hasPattern;
	}

	@Override
	public boolean currencyAsDecimal() {
		return currencyAsDecimal;
	}

	@Override
	public String toString() {
		switch (mode) {
			case 1:
				// Mode 1 prints the affixes as
				// {positivePrefix#positiveSuffix;negativePrefix#negativeSuffix}.
				return (new StringBuilder()).append(super.toString()).append(" {").append((String) positivePrefix).append("#").append((String) positiveSuffix).append(";").append((String) negativePrefix).append("#").append((String) negativeSuffix).append("}").toString();
			default:
				return super.toString();
		}
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the Throwable is thrown unchanged. The
		// RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
