/*
 * Holds string constants that are each built with StringTransformUtils.transformString. Some of
 * them also splice in the host from BucketManager and the channel that ChannelReader reads for the
 * application from Utils. Interface fields are implicitly static and final, so every value is
 * computed once, when the interface is first initialized. Any host or channel change made after
 * that point is never seen here.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.bucket.BucketManager;
import com.quavafen.stepaward.base.utils.ChannelReader;

import java.util.Locale;

/**
 * The plain text constants depend only on transformString, so they do not need BucketManager or
 * the application context.
 */
public interface AppStrings {
	String textConst01 = StringTransformUtils
			.transformString("");
	String textConst02 = StringTransformUtils
			.transformString("");
	String textConst03 = StringTransformUtils
			.transformString("");
	String textConst04 = StringTransformUtils
			.transformString("");
	String textConst05 = StringTransformUtils
			.transformString("");
	String textConst06 = StringTransformUtils
			.transformString("");
	String textConst07 = StringTransformUtils
			.transformString("");
	String textConst08 = StringTransformUtils
			.transformString("");
	String textConst09 = StringTransformUtils
			.transformString("");
	String textConst10 = StringTransformUtils
			.transformString("");
	String textConst11 = StringTransformUtils
			.transformString("");
	String textConst12 = StringTransformUtils
			.transformString("");
	String textConst13 = StringTransformUtils
			.transformString("");
	String textConst14 = StringTransformUtils
			.transformString("");
	String textConst15 = StringTransformUtils
			.transformString("");
	String textConst16 = StringTransformUtils
			.transformString("");
	String textConst17 = StringTransformUtils
			.transformString("");
	String textConst18 = StringTransformUtils
			.transformString("");
	String textConst19 = StringTransformUtils
			.transformString("");
	/**
	 * The host is joined between two transformed pieces by simple concatenation, and it is
	 * captured at initialization time.
	 */
	String bucketedKeyA = StringTransformUtils
			.transformString("") + BucketManager.getInstance().getHost() + StringTransformUtils
			.transformString("");
	String bucketedKeyB = StringTransformUtils.transformString("") + BucketManager.getInstance().getHost() + StringTransformUtils
			.transformString("");
	String bucketedKeyC = StringTransformUtils
			.transformString("") + BucketManager.getInstance().getHost() + StringTransformUtils
			.transformString("");
	/**
	 * Unlike the three keys above, this one has nothing appended after the host.
	 */
	String bucketedKeyD = StringTransformUtils.transformString("") + BucketManager.getInstance().getHost();
	/**
	 * The fixed Locale.CHINA makes the formatted text independent of the device locale. The format
	 * receives the host first and the channel second, so the pattern's specifiers must follow that
	 * order.
	 */
	String formattedUrl = String.format(Locale.CHINA,
			StringTransformUtils.transformString("")
			, BucketManager.getInstance().getHost(), ChannelReader.getChannel(Utils.getApp()));
	String formattedPath = String.format(Locale.CHINA,
			StringTransformUtils
					.transformString(""), BucketManager.getInstance().getHost(),
			ChannelReader.getChannel(Utils.getApp()));
}
