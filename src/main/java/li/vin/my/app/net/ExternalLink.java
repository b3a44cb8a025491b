/*
 * Holds one link string, readable through getLink, and a wrapper type whose unwrap gives the inner
 * ExternalLink to Wrappers.Wrapper callers.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ExternalLink {

  private String link;

  /**
   * The wrapper built here holds an ExternalLink whose link is null, so unwrap returns an object
   * rather than null.
   */
  @NonNull
  static ExternalLinkWrapper emptyWrapper() {
    ExternalLinkWrapper elw = new ExternalLinkWrapper();
    elw.externalLink = new ExternalLink();
    return elw;
  }

  ExternalLink() {

  }

  @Nullable
  public String getLink() {
    return link;
  }

  static class ExternalLinkWrapper implements Wrappers.Wrapper<ExternalLink> {

    ExternalLink externalLink;

    public ExternalLinkWrapper() {

    }

    ExternalLink getExternalLink() {
      return externalLink;
    }

    @Override
    public ExternalLink unwrap() {
      return getExternalLink();
    }
  }
}
