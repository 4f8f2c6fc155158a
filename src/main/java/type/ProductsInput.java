/*
 * Holds a required modelNumber string as a GraphQL input object; the Builder gathers it, build()
 * rejects null, and marshaller() writes it as the single string field modelNumber.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class ProductsInput implements InputType {
  private final @Nonnull String modelNumber;

  ProductsInput(@Nonnull String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public @Nonnull String modelNumber() {
    return this.modelNumber;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("modelNumber", modelNumber);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String modelNumber;

    Builder() {
    }

    public Builder modelNumber(@Nonnull String modelNumber) {
      this.modelNumber = modelNumber;
      return this;
    }

    /**
     * Throws a NullPointerException with the message "modelNumber == null" when the setter was
     * skipped or was passed null, so anything built here holds a non-null modelNumber.
     */
    public ProductsInput build() {
      Utils.checkNotNull(modelNumber, "modelNumber == null");
      return new ProductsInput(modelNumber);
    }
  }
}
