/*
 * Carries an integer code and a required string detail as a GraphQL input object. Callers set both
 * values on the nested Builder and call build(). The resulting instance is immutable, and the
 * marshaller returned by marshaller() writes both fields every time it runs.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class RegisterMyTackleSettingAssociatedInput implements InputType {
  private final int dataCode;

  private final @Nonnull String dataDetail;

  RegisterMyTackleSettingAssociatedInput(int dataCode, @Nonnull String dataDetail) {
    this.dataCode = dataCode;
    this.dataDetail = dataDetail;
  }

  public int dataCode() {
    return this.dataCode;
  }

  public @Nonnull String dataDetail() {
    return this.dataDetail;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Both fields are written unconditionally, dataCode first, since neither has an absent
        // state to skip.
        writer.writeInt("dataCode", dataCode);
        writer.writeString("dataDetail", dataDetail);
      }
    };
  }

  public static final class Builder {
    private int dataCode;

    private @Nonnull String dataDetail;

    Builder() {
    }

    public Builder dataCode(int dataCode) {
      this.dataCode = dataCode;
      return this;
    }

    public Builder dataDetail(@Nonnull String dataDetail) {
      this.dataDetail = dataDetail;
      return this;
    }

    /**
     * Only dataDetail is checked; dataCode is a primitive, so a builder that never sets it passes
     * 0.
     */
    public RegisterMyTackleSettingAssociatedInput build() {
      Utils.checkNotNull(dataDetail, "dataDetail == null");
      return new RegisterMyTackleSettingAssociatedInput(dataCode, dataDetail);
    }
  }
}
