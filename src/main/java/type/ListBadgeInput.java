/*
 * Holds a single optional seriesId as a GraphQL input object, built through the Builder and
 * serialized by marshaller().
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class ListBadgeInput implements InputType {
  private final Input<String> seriesId;

  ListBadgeInput(Input<String> seriesId) {
    this.seriesId = seriesId;
  }

  public @Nullable String seriesId() {
    return this.seriesId.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // If seriesId(...) is never called the object has no fields at all, and calling it with
        // null writes seriesId as null.
        if (seriesId.defined) {
          writer.writeString("seriesId", seriesId.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<String> seriesId = Input.absent();

    Builder() {
    }

    public Builder seriesId(@Nullable String seriesId) {
      this.seriesId = Input.fromNullable(seriesId);
      return this;
    }

    /**
     * Nothing is required, so build always succeeds.
     */
    public ListBadgeInput build() {
      return new ListBadgeInput(seriesId);
    }
  }
}
