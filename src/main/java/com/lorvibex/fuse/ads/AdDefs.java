package com.lorvibex.fuse.ads;

/**
 * Every array here holds exactly three entries, so one index stays in 0..2 for all networks; a new
 * array needs three too. IsInappBillingEnabled is a compile-time constant inlined into callers, so
 * changing it requires recompiling them.
 */
public class AdDefs {
	// Inapp billing enabled or not
	public static final boolean IsInappBillingEnabled = false;

	// DFP Ad Codes
	public static final String[] AdMobDFPPublisherId = { "",
			"",
			""
	};

	// AdMob Ad Codes
	public static final String[] AdMobPublisherId = { "YOUR_ADMOB_AD_UNIT_ID_1",
			"YOUR_ADMOB_AD_UNIT_ID_2",
			"YOUR_ADMOB_AD_UNIT_ID_3"
	};

	// AdWhirl Ad Codes
	public static final String[] AdWhirl = { "YOUR_ADWHIRL_KEY",
			"YOUR_ADWHIRL_KEY",
			"YOUR_ADWHIRL_KEY"
	};

	// Greystripe Ad Codes
	public static final String[] GreyStripe = { "YOUR_GREYSTRIPE_APP_ID",
			"YOUR_GREYSTRIPE_APP_ID",
			"YOUR_GREYSTRIPE_APP_ID"
	};

	// Amazon Ad Codes
	public static final String[] AdAmazon = { "YOUR_AMAZON_APP_KEY",
			"YOUR_AMAZON_APP_KEY",
			"YOUR_AMAZON_APP_KEY"
	};

	// Millennial Ad Codes
	public static final String[] MillennialAppId = { "YOUR_MILLENNIAL_APP_ID",
			"YOUR_MILLENNIAL_APP_ID",
			"YOUR_MILLENNIAL_APP_ID"
	};

	// MobFox Ad Codes
	public static final String[] MobFoxPublisherId = { "YOUR_MOBFOX_PUBLISHER_ID",
			"YOUR_MOBFOX_PUBLISHER_ID",
			"YOUR_MOBFOX_PUBLISHER_ID"
	};

	// MoPub Ad Codes
	public static final String[] MoPub = { "YOUR_MOPUB_AD_UNIT_ID_1",
			"YOUR_MOPUB_AD_UNIT_ID_2",
			"YOUR_MOPUB_AD_UNIT_ID_3"
	};

	// Nexage Ad Codes
	public static final String[] NexagePublisherId = { "",
			"",
			""
	};

	// InMobi Ad Codes
	public static final String[] InMobi = { "YOUR_INMOBI_APP_ID",
			"YOUR_INMOBI_APP_ID",
			"YOUR_INMOBI_APP_ID"
	};

	/**
	 * Kept at three entries like the others so the shared index range still fits.
	 */
	public static final String[] AdWildTangent =
	{ "",
			"",
			""
	};
}
