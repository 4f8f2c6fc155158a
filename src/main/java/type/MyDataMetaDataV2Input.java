/*
 * Holds an optional tackleId and a required endYearMonth string for a GraphQL input object. The
 * Builder starts tackleId as absent and endYearMonth as null, and build() insists only on
 * endYearMonth. marshaller() writes tackleId only when its Input is defined, then always writes
 * endYearMonth.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class MyDataMetaDataV2Input implements InputType {
  private final @Nullable Input<String> tackleId;

  private final @Nonnull String endYearMonth;

  MyDataMetaDataV2Input(@Nullable Input<String> tackleId, @Nonnull String endYearMonth) {
    this.tackleId = tackleId;
    this.endYearMonth = endYearMonth;
  }

  /**
   * Gives null both for the absent case and for the explicit-null case.
   */
  public @Nullable String tackleId() {
    return this.tackleId.value;
  }

  public @Nonnull String endYearMonth() {
    return this.endYearMonth;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (tackleId.defined) {
          writer.writeString("tackleId", tackleId.value);
        }
        writer.writeString("endYearMonth", endYearMonth);
      }
    };
  }

  public static final class Builder {
    /**
     * Starts absent so that, unless tackleId(...) is called, the key is left out of the serialised
     * object; calling tackleId(null) instead sends an explicit null.
     */
    private @Nullable Input<String> tackleId = Input.absent();

    private @Nonnull String endYearMonth;

    Builder() {
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = Input.fromNullable(tackleId);
      return this;
    }

    public Builder endYearMonth(@Nonnull String endYearMonth) {
      this.endYearMonth = endYearMonth;
      return this;
    }

    public MyDataMetaDataV2Input build() {
      Utils.checkNotNull(endYearMonth, "endYearMonth == null");
      return new MyDataMetaDataV2Input(tackleId, endYearMonth);
    }
  }
}
