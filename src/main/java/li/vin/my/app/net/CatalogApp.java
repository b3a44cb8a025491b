package li.vin.my.app.net;

import android.support.annotation.Nullable;

/**
 * Catalog proxy app
 */
public class CatalogApp {

	/**
	 * Default constructor.
	 */
	CatalogApp() {
	}

	private String id;
	private String name;
	private String description;
	private String category;
	private String iconUrl;
	private String screenshotUrls;
	private String linkUrlWeb;
	private String linkUrlIos;
	private String linkUrlAndroid;
	private String featuredBannerUrl;
	private String featuredMobileBannerUrl;
	private Boolean featured;
	private Boolean liveRequired;
	private Integer rating;
	private Integer ordinal;
	private String platform;

	/**
	 * Get the catalog app platform type.
	 * @return the catalog app platform type, or null if not set.
	 */
	@Nullable
	public String getPlatform() {
		return platform;
	}

	/**
	 * Get the ID as presented by the catalog.
	 *
	 * @return the ID, will return {@code null} if no ID was provided by the catalog.
	 */
	@Nullable
	public String getId() {
		return id;
	}

	/**
	 * Get the user-friendly name as presented by the catalog.
	 *
	 * @return the name, will return {@code null} if no name was provided by the catalog.
	 */
	@Nullable
	public String getName() {
		return name;
	}

	/**
	 * Get the description as present by the catalog.
	 *
	 * @return the description, will return {@code null} if no description was provided by the catalog.
	 */
	@Nullable
	public String getDescription() {
		return description;
	}

	/**
	 * Get the web linkUrl.
	 * @return the web linkUrl reference.
	 */
	@Nullable
	public String getLinkUrlWeb() {
		return linkUrlWeb;
	}

	/**
	 * Get the ios linkUrl.
	 *
	 * @return the ios linkUrl reference.
	 */
	@Nullable
	public String getLinkUrlIos() {
		return linkUrlIos;
	}

	/**
	 * Get the android linkUrl.
	 *
	 * @return the android linkUrl reference.
	 */
	@Nullable
	public String getLinkUrlAndroid() {
		return linkUrlAndroid;
	}

	/**
	 * Get the icon url.
	 * @return the icon url.
	 */
	@Nullable
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * Get screenshot urls
	 * @return the screenshot urls.
	 */
	@Nullable
	public String getScreenshotUrls() {
		return screenshotUrls;
	}

	/**
	 * Get the category
	 * @return null if not part of any
	 */
	@Nullable
	public String getCategory() {
		return category;
	}

	/**
	 * Get if featured.
	 * @return if featured or false if fields not present or null
	 */
	public boolean getFeatured() {
		return featured == null ? false : featured;
	}

	/**
	 * Get if live is required.
	 * @return if live is required or false if not set
	 */
	public boolean getLiveRequired() {
		return liveRequired == null ? false : liveRequired;
	}

	/**
	 * Get the featured banner url.
	 * @return feature banner url.
	 */
	@Nullable
	public String getFeaturedBannerUrl() {
		return featuredBannerUrl;
	}

	/**
	 * Get featured mobile banner url.
	 * @return the url for mobile featured apps.
	 */
	@Nullable
	public String getFeaturedMobileBannerUrl() {
		return featuredMobileBannerUrl;
	}

	/**
	 * Get the rating.
	 * @return the rating, or null if not set
	 */
	@Nullable
	public Integer getRating() {
		return rating;
	}

	/**
	 * Get the ordinal.
	 * @return the ordinal, or Integer.MAX_VALUE if not set
	 */
	public int getOrdinal() {
		// A missing ordinal sorts last when ordering ascends.
		return ordinal == null ? Integer.MAX_VALUE : ordinal;
	}

	/**
	 * Clones this as a non-featured version
	 * @return new obj
	 */
	public CatalogApp cloneAsNotFeatured() {
		// Only featured apps can be cloned; anything else throws.
		if (!getFeatured()) {
			throw new RuntimeException("must be featured to clone.");
		}
		CatalogApp z = new CatalogApp();
		z.id = id;
		z.name = name;
		z.description = description;
		z.linkUrlWeb = linkUrlWeb;
		z.linkUrlIos = linkUrlIos;
		z.linkUrlAndroid = linkUrlAndroid;
		z.iconUrl = iconUrl;
		z.screenshotUrls = screenshotUrls;
		z.category = category;
		// Banner URLs are cleared along with the featured flag, so the clone carries no featured
		// artwork.
		z.featured = false;
		z.platform = platform;
		z.liveRequired = liveRequired;
		z.featuredBannerUrl = null;
		z.featuredMobileBannerUrl = null;
		z.rating = rating;
		z.ordinal = ordinal;
		return z;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CatalogApp that = (CatalogApp) o;

		// Equality uses only the id, so a featured app and its clone are equal.
		return id != null ? id.equals(that.id) : that.id == null;

	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
