/*
 * Represents a single required tackleId string as a GraphQL input object; the Builder gathers it,
 * build() rejects null, and marshaller() writes it under the key tackleId.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class MyTackleSettingsInput implements InputType {
  private final @Nonnull String tackleId;

  MyTackleSettingsInput(@Nonnull String tackleId) {
    this.tackleId = tackleId;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("tackleId", tackleId);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    Builder() {
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    /**
     * Throws a NullPointerException with the message "tackleId == null" when the setter was
     * skipped or was passed null, so this path never yields an instance without a tackleId.
     */
    public MyTackleSettingsInput build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new MyTackleSettingsInput(tackleId);
    }
  }
}
