/*
 * Represents a category string as a GraphQL input object, built through Builder and serialised by
 * marshaller() as one string field named category.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class ProfileCategory implements InputType {
  private final @Nonnull String category;

  ProfileCategory(@Nonnull String category) {
    this.category = category;
  }

  public @Nonnull String category() {
    return this.category;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("category", category);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String category;

    Builder() {
    }

    public Builder category(@Nonnull String category) {
      this.category = category;
      return this;
    }

    /**
     * A Builder left without a category, or given null, fails here with a NullPointerException, so
     * a missing category surfaces when build() is called rather than when the request is
     * serialised.
     */
    public ProfileCategory build() {
      Utils.checkNotNull(category, "category == null");
      return new ProfileCategory(category);
    }
  }
}
