/*
 * Holds three required values, tackleId, dataCode and tackleCode, as a GraphQL input object with
 * no optional fields. The Builder collects them, build checks the two strings, and marshaller()
 * writes all three in that order every time.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class InitMyTackleSettingInput implements InputType {
  private final @Nonnull String tackleId;

  /**
   * Primitive int, so a builder that never sets it passes build with 0.
   */
  private final int dataCode;

  private final @Nonnull String tackleCode;

  InitMyTackleSettingInput(@Nonnull String tackleId, int dataCode,
      @Nonnull String tackleCode) {
    this.tackleId = tackleId;
    this.dataCode = dataCode;
    this.tackleCode = tackleCode;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  public int dataCode() {
    return this.dataCode;
  }

  public @Nonnull String tackleCode() {
    return this.tackleCode;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // No defined checks are needed here, because every field is required and the strings are
        // non-null after build.
        writer.writeString("tackleId", tackleId);
        writer.writeInt("dataCode", dataCode);
        writer.writeString("tackleCode", tackleCode);
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    private int dataCode;

    private @Nonnull String tackleCode;

    Builder() {
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public Builder dataCode(int dataCode) {
      this.dataCode = dataCode;
      return this;
    }

    public Builder tackleCode(@Nonnull String tackleCode) {
      this.tackleCode = tackleCode;
      return this;
    }

    public InitMyTackleSettingInput build() {
      // tackleId is checked before tackleCode, so when both are missing the tackleId message is
      // the one reported.
      Utils.checkNotNull(tackleId, "tackleId == null");
      Utils.checkNotNull(tackleCode, "tackleCode == null");
      return new InitMyTackleSettingInput(tackleId, dataCode, tackleCode);
    }
  }
}
