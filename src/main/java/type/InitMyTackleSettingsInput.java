/*
 * Holds two required strings, tackleId and tackleCode, as a GraphQL input object. build rejects
 * either one being null, and marshaller() writes both, with tackleId first.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class InitMyTackleSettingsInput implements InputType {
  private final @Nonnull String tackleId;

  private final @Nonnull String tackleCode;

  /**
   * Package-private, so code outside this package has to go through Builder.build and its null
   * checks.
   */
  InitMyTackleSettingsInput(@Nonnull String tackleId, @Nonnull String tackleCode) {
    this.tackleId = tackleId;
    this.tackleCode = tackleCode;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  public @Nonnull String tackleCode() {
    return this.tackleCode;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Both are written unconditionally, and unlike InitMyTackleSettingInput this object has no
        // dataCode field.
        writer.writeString("tackleId", tackleId);
        writer.writeString("tackleCode", tackleCode);
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    private @Nonnull String tackleCode;

    Builder() {
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public Builder tackleCode(@Nonnull String tackleCode) {
      this.tackleCode = tackleCode;
      return this;
    }

    public InitMyTackleSettingsInput build() {
      // When both are missing, the tackleId message is the one reported, because it is checked
      // first.
      Utils.checkNotNull(tackleId, "tackleId == null");
      Utils.checkNotNull(tackleCode, "tackleCode == null");
      return new InitMyTackleSettingsInput(tackleId, tackleCode);
    }
  }
}
