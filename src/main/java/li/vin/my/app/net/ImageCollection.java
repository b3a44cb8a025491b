/*
 * Serializable set of image links, banner, icon and carrier logo, each with up to four size slots,
 * plus a list of included service names. Package-level fluent setters fill one slot at a time and
 * return this for chaining; public getters read slots back by ImageType. SMALL, MEDIUM and LARGE
 * read one slot exactly, while MOBILE, SMALLEST and LARGEST walk an order of slots and take the
 * first non-blank one. The three getters repeat the same logic, so a change to a fallback order
 * must be made in each.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ImageCollection implements Serializable {

  private ImageCollectionImage banner;
  private ImageCollectionImage icon;
  private ImageCollectionImage carrierLogo;
  private List<String> includedServices;

  ImageCollection() {

  }

  /**
   * Returns null when no banner was set, when the exact slot is null, or when every slot in a
   * fallback order is null or whitespace-only. Exact sizes can return a blank string, since only
   * the fallback cases check trimmed length.
   */
  @Nullable
  public String getBanner(@NonNull ImageType type) {
    String link = null;
    if (banner != null) {
      switch (type) {
        case SMALL:
          link = banner.sm;
          break;
        case MEDIUM:
          link = banner.md;
          break;
        case LARGE:
          link = banner.lg;
          break;
        // Order is mobile, lg, md, sm. Example: mobile is "  ", lg is null, md is "m.png", so the
        // result is "m.png".
        case MOBILE:
          if (banner.mobile != null && TextUtils.getTrimmedLength(banner.mobile) != 0) {
            link = banner.mobile;
          } else if (banner.lg != null && TextUtils.getTrimmedLength(banner.lg) != 0) {
            link = banner.lg;
          } else if (banner.md != null && TextUtils.getTrimmedLength(banner.md) != 0) {
            link = banner.md;
          } else if (banner.sm != null && TextUtils.getTrimmedLength(banner.sm) != 0) {
            link = banner.sm;
          }
          break;
        // SMALLEST never reads the mobile slot; its order is sm, md, lg.
        case SMALLEST:
          if (banner.sm != null && TextUtils.getTrimmedLength(banner.sm) != 0) {
            link = banner.sm;
          } else if (banner.md != null && TextUtils.getTrimmedLength(banner.md) != 0) {
            link = banner.md;
          } else if (banner.lg != null && TextUtils.getTrimmedLength(banner.lg) != 0) {
            link = banner.lg;
          }
          break;
        // LARGEST reverses that order to lg, md, sm, again skipping mobile.
        case LARGEST:
          if (banner.lg != null && TextUtils.getTrimmedLength(banner.lg) != 0) {
            link = banner.lg;
          } else if (banner.md != null && TextUtils.getTrimmedLength(banner.md) != 0) {
            link = banner.md;
          } else if (banner.sm != null && TextUtils.getTrimmedLength(banner.sm) != 0) {
            link = banner.sm;
          }
          break;
      }
    }
    return link;
  }

  /**
   * Same selection rules as getBanner, applied to the icon slots.
   */
  @Nullable
  public String getIcon(@NonNull ImageType type) {
    String link = null;
    if (icon != null) {
      switch (type) {
        case SMALL:
          link = icon.sm;
          break;
        case MEDIUM:
          link = icon.md;
          break;
        case LARGE:
          link = icon.lg;
          break;
        case MOBILE:
          if (icon.mobile != null && TextUtils.getTrimmedLength(icon.mobile) != 0) {
            link = icon.mobile;
          } else if (icon.lg != null && TextUtils.getTrimmedLength(icon.lg) != 0) {
            link = icon.lg;
          } else if (icon.md != null && TextUtils.getTrimmedLength(icon.md) != 0) {
            link = icon.md;
          } else if (icon.sm != null && TextUtils.getTrimmedLength(icon.sm) != 0) {
            link = icon.sm;
          }
          break;
        case SMALLEST:
          if (icon.sm != null && TextUtils.getTrimmedLength(icon.sm) != 0) {
            link = icon.sm;
          } else if (icon.md != null && TextUtils.getTrimmedLength(icon.md) != 0) {
            link = icon.md;
          } else if (icon.lg != null && TextUtils.getTrimmedLength(icon.lg) != 0) {
            link = icon.lg;
          }
          break;
        case LARGEST:
          if (icon.lg != null && TextUtils.getTrimmedLength(icon.lg) != 0) {
            link = icon.lg;
          } else if (icon.md != null && TextUtils.getTrimmedLength(icon.md) != 0) {
            link = icon.md;
          } else if (icon.sm != null && TextUtils.getTrimmedLength(icon.sm) != 0) {
            link = icon.sm;
          }
          break;
      }
    }
    return link;
  }

  /**
   * Same selection rules as getBanner, applied to the carrier logo slots.
   */
  @Nullable
  public String getCarrierLogo(@NonNull ImageType type) {
    String link = null;
    if (carrierLogo != null) {
      switch (type) {
        case SMALL:
          link = carrierLogo.sm;
          break;
        case MEDIUM:
          link = carrierLogo.md;
          break;
        case LARGE:
          link = carrierLogo.lg;
          break;
        case MOBILE:
          if (carrierLogo.mobile != null && TextUtils.getTrimmedLength(carrierLogo.mobile) != 0) {
            link = carrierLogo.mobile;
          } else if (carrierLogo.lg != null && TextUtils.getTrimmedLength(carrierLogo.lg) != 0) {
            link = carrierLogo.lg;
          } else if (carrierLogo.md != null && TextUtils.getTrimmedLength(carrierLogo.md) != 0) {
            link = carrierLogo.md;
          } else if (carrierLogo.sm != null && TextUtils.getTrimmedLength(carrierLogo.sm) != 0) {
            link = carrierLogo.sm;
          }
          break;
        case SMALLEST:
          if (carrierLogo.sm != null && TextUtils.getTrimmedLength(carrierLogo.sm) != 0) {
            link = carrierLogo.sm;
          } else if (carrierLogo.md != null && TextUtils.getTrimmedLength(carrierLogo.md) != 0) {
            link = carrierLogo.md;
          } else if (carrierLogo.lg != null && TextUtils.getTrimmedLength(carrierLogo.lg) != 0) {
            link = carrierLogo.lg;
          }
          break;
        case LARGEST:
          if (carrierLogo.lg != null && TextUtils.getTrimmedLength(carrierLogo.lg) != 0) {
            link = carrierLogo.lg;
          } else if (carrierLogo.md != null && TextUtils.getTrimmedLength(carrierLogo.md) != 0) {
            link = carrierLogo.md;
          } else if (carrierLogo.sm != null && TextUtils.getTrimmedLength(carrierLogo.sm) != 0) {
            link = carrierLogo.sm;
          }
          break;
      }
    }
    return link;
  }

  @NonNull
  public List<String> getIncludedServices() {
    // Copies the list on each call so callers can change the result without touching this object;
    // gives an empty list when none was set.
    return includedServices == null ? new ArrayList<String>() : new ArrayList<>(includedServices);
  }

  /**
   * Creates the banner holder on first use, so even a call with a size that stores nothing leaves
   * banner non-null.
   */
  ImageCollection banner(@NonNull ImageType size, @NonNull String link) {
    if (banner == null) {
      banner = new ImageCollectionImage();
    }
    // SMALLEST and LARGEST match no case, so those calls store nothing and only return this.
    switch (size) {
      case SMALL:
        banner.sm = link;
        break;
      case MEDIUM:
        banner.md = link;
        break;
      case LARGE:
        banner.lg = link;
        break;
      case MOBILE:
        banner.mobile = link;
        break;
    }
    return this;
  }

  /**
   * Same rules as banner(), applied to the icon slots.
   */
  ImageCollection icon(@NonNull ImageType size, @NonNull String link) {
    if (icon == null) {
      icon = new ImageCollectionImage();
    }
    switch (size) {
      case SMALL:
        icon.sm = link;
        break;
      case MEDIUM:
        icon.md = link;
        break;
      case LARGE:
        icon.lg = link;
        break;
      case MOBILE:
        icon.mobile = link;
        break;
    }
    return this;
  }

  /**
   * Same rules as banner(), applied to the carrier logo slots.
   */
  ImageCollection carrierLogo(@NonNull ImageType size, @NonNull String link) {
    if (carrierLogo == null) {
      carrierLogo = new ImageCollectionImage();
    }
    switch (size) {
      case SMALL:
        carrierLogo.sm = link;
        break;
      case MEDIUM:
        carrierLogo.md = link;
        break;
      case LARGE:
        carrierLogo.lg = link;
        break;
      case MOBILE:
        carrierLogo.mobile = link;
        break;
    }
    return this;
  }

  ImageCollection includedServices(String... services) {
    // Arrays.asList gives a fixed-size list backed by the varargs array; calling with no arguments
    // stores an empty list, not null.
    includedServices = Arrays.asList(services);
    return this;
  }

  /**
   * Four nullable link slots per image; only the MOBILE getter case reads mobile.
   */
  static class ImageCollectionImage implements Serializable {
    String sm;
    String md;
    String lg;
    String mobile;
  }

  /**
   * The various sizes in {@link ImageCollection}.
   */
  @SuppressWarnings("unused")
  public enum ImageType {
    /**
     * The first four name storage slots; SMALLEST and LARGEST exist only for reading, and the
     * setters ignore them.
     */
    SMALL,
    MEDIUM,
    LARGE,
    MOBILE,
    SMALLEST,
    LARGEST
  }

}
