/*
 * Wraps a single optional tackleId as a GraphQL input object. The value is held in an Apollo
 * Input, so marshal can tell a value that was never set, which is left out of the request, from
 * one set through the Builder, which is written even when it is null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class MyDataMetaDataInput implements InputType {
  private final @Nullable Input<String> tackleId;

  MyDataMetaDataInput(@Nullable Input<String> tackleId) {
    this.tackleId = tackleId;
  }

  /**
   * Returns null both when tackleId was never set and when it was set to null, so callers cannot
   * tell those two cases apart here.
   */
  public @Nullable String tackleId() {
    return this.tackleId.value;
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
      }
    };
  }

  public static final class Builder {
    private @Nullable Input<String> tackleId = Input.absent();

    Builder() {
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = Input.fromNullable(tackleId);
      return this;
    }

    public MyDataMetaDataInput build() {
      return new MyDataMetaDataInput(tackleId);
    }
  }
}
