/*
 * Pairs a required tackleId string with an integer dataCode as a GraphQL input object. build()
 * checks only tackleId. marshaller() writes tackleId as a string and then dataCode as an int.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class MyTackleSettingInput implements InputType {
  private final @Nonnull String tackleId;

  private final int dataCode;

  /**
   * Not reachable from outside the package, which keeps callers there on the checked build() path.
   */
  MyTackleSettingInput(@Nonnull String tackleId, int dataCode) {
    this.tackleId = tackleId;
    this.dataCode = dataCode;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  public int dataCode() {
    return this.dataCode;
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
        writer.writeInt("dataCode", dataCode);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    /**
     * Primitive with a default of 0, so it needs no null check; a Builder given only tackleId("a")
     * builds an object that marshals dataCode as 0.
     */
    private int dataCode;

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

    public MyTackleSettingInput build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new MyTackleSettingInput(tackleId, dataCode);
    }
  }
}
