package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom GraphQL scalars named by the generated operations. Each one is carried as its String form,
 * so the client's default String adapter reads and writes them.
 */
public enum CustomType implements ScalarType {
  AWSDATE {
    @Override
    public String typeName() {
      return "AWSDate";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },

  AWSJSON {
    @Override
    public String typeName() {
      return "AWSJSON";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },

  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  }
}
