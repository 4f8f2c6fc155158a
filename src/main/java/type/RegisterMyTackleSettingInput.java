package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class RegisterMyTackleSettingInput implements InputType {
  private final @Nonnull String tackleId;

  private final int dataCode;

  private final @Nonnull String dataDetail;

  RegisterMyTackleSettingInput(@Nonnull String tackleId, int dataCode, @Nonnull String dataDetail) {
    this.tackleId = tackleId;
    this.dataCode = dataCode;
    this.dataDetail = dataDetail;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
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
    // The anonymous marshaller reads the enclosing instance's final fields, so repeated calls
    // produce the same output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("tackleId", tackleId);
        writer.writeInt("dataCode", dataCode);
        writer.writeString("dataDetail", dataDetail);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    private int dataCode;

    private @Nonnull String dataDetail;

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

    public Builder dataDetail(@Nonnull String dataDetail) {
      this.dataDetail = dataDetail;
      return this;
    }

    /**
     * Fails on a null tackleId or dataDetail; dataCode cannot be null and is 0 unless
     * dataCode(int) was called.
     */
    public RegisterMyTackleSettingInput build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      Utils.checkNotNull(dataDetail, "dataDetail == null");
      return new RegisterMyTackleSettingInput(tackleId, dataCode, dataDetail);
    }
  }
}
