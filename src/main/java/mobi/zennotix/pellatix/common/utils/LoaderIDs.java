package mobi.zennotix.pellatix.common.utils;

/**
 * This class contains convenience ID's for the use of AsyncTaskLoaders.
 */
public class LoaderIDs {
	public static final int article = 20000;
	public static final int article_containers = 200001;
	public static final int article_pictures = 300001;
}
