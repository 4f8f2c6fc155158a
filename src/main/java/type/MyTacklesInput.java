/*
 * Wraps one boolean with_deleted flag as a GraphQL input object, which marshaller() writes under
 * the key with_deleted.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

public final class MyTacklesInput implements InputType {
  private final boolean with_deleted;

  MyTacklesInput(boolean with_deleted) {
    this.with_deleted = with_deleted;
  }

  public boolean with_deleted() {
    return this.with_deleted;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeBoolean("with_deleted", with_deleted);
      }
    };
  }

  public static final class Builder {
    /**
     * Defaults to false; since build() has nothing to check, MyTacklesInput.builder().build()
     * yields an object that marshals with_deleted as false rather than leaving it out.
     */
    private boolean with_deleted;

    Builder() {
    }

    public Builder with_deleted(boolean with_deleted) {
      this.with_deleted = with_deleted;
      return this;
    }

    public MyTacklesInput build() {
      return new MyTacklesInput(with_deleted);
    }
  }
}
